/*
 * Binds ten views of a DayNoticeListFragment layout to its fields and sends clicks on the no-data
 * card and the add-event button to the fragment's onViewClicked. The constructor must find every
 * view, or it throws. unbind nulls all fields, detaches both click listeners through the
 * references kept here, and throws if called a second time.
 */
package com.seltano.clock.activity.countdown;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.clock.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DayNoticeListFragment_ViewBinding implements Unbinder {
  private DayNoticeListFragment target;

  /**
   * Keeps the no-data card so unbind can remove its listener after the fragment's field is nulled.
   */
  private View view7f0a01fa;

  /**
   * Keeps the add-event button for the same reason as the card above.
   */
  private View view7f0a01c5;

  @UiThread
  public DayNoticeListFragment_ViewBinding(final DayNoticeListFragment target, View source) {
    this.target = target;

    // Reused for both clickable views, because each must be stored here and also given a listener.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.id_fg_day_matter_list_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.id_fg_day_matter_list_tv_date, "field 'mTvDate'", TextView.class);
    target.mTvLeftDay = Utils.findRequiredViewAsType(source, R.id.d_fg_day_matter_list_tv_left_day, "field 'mTvLeftDay'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_fg_day_matter_list_rv, "field 'recyclerView'", RecyclerView.class);
    // Fetched as a plain View first and cast afterwards; the description string names both the
    // field and the method so a missing-view error shows what needs it.
    view = Utils.findRequiredView(source, R.id.id_main_cv_no_data, "field 'mCvNoData' and method 'onViewClicked'");
    target.mCvNoData = Utils.castView(view, R.id.id_main_cv_no_data, "field 'mCvNoData'", CardView.class);
    view7f0a01fa = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mLlListContainer = Utils.findRequiredViewAsType(source, R.id.id_fg_day_matter_list_ll_list_container, "field 'mLlListContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_btn_add_event, "field 'mBtnAddEvent' and method 'onViewClicked'");
    target.mBtnAddEvent = Utils.castView(view, R.id.id_btn_add_event, "field 'mBtnAddEvent'", FloatingActionButton.class);
    view7f0a01c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both views call the same no-argument handler, so the call itself does not tell the
        // fragment which view was clicked.
        target.onViewClicked();
      }
    });
    // Bound as a plain View with no type check, like the close control below.
    target.mLoginGuide = Utils.findRequiredView(source, R.id.countdown_login_guide, "field 'mLoginGuide'");
    target.mLoginGuideAction = Utils.findRequiredViewAsType(source, R.id.countdown_login_guide_action, "field 'mLoginGuideAction'", TextView.class);
    target.mLoginGuideClose = Utils.findRequiredView(source, R.id.countdown_login_guide_close, "field 'mLoginGuideClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DayNoticeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvLeftDay = null;
    target.recyclerView = null;
    target.mCvNoData = null;
    target.mLlListContainer = null;
    target.mBtnAddEvent = null;
    target.mLoginGuide = null;
    target.mLoginGuideAction = null;
    target.mLoginGuideClose = null;

    // Done through the stored references, since the fragment's fields were already set to null
    // above.
    view7f0a01fa.setOnClickListener(null);
    view7f0a01fa = null;
    view7f0a01c5.setOnClickListener(null);
    view7f0a01c5 = null;
  }
}
