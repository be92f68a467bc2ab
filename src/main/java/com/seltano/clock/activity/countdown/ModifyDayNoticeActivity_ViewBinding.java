/*
 * Binds the countdown edit screen's views to the fields of ModifyDayNoticeActivity and sends
 * clicks on ten of them to its single onViewClicked handler. The constructor looks up each view by
 * id under a root view and stores it in the activity's field. For each clickable view it also
 * keeps a private reference, so the listener can be removed later. unbind reverses this work: it
 * nulls each activity field it set and detaches every listener, and it can run only once. Binding
 * must happen after the layout is inflated, because every lookup is required.
 */
package com.seltano.clock.activity.countdown;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.seltano.clock.R;
import com.hjq.bar.TitleBar;

import butterknife.internal.Utils;

public class ModifyDayNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private ModifyDayNoticeActivity target;

  /**
   * Each view* field keeps a view that was given a click listener, so unbind can detach it later;
   * the activity never sees these fields.
   */
  private View viewBtnDelete;

  private View viewBtnSave;

  private View viewTvDate;

  private View viewTvSort;

  private View viewTvSortSelector;

  private View viewTvIsTop;

  private View viewTvRepeat;

  private View viewTvIsEndDate;

  private View viewTvEndDate;

  /**
   * Only clickable view with no matching activity field; see the last lookup in the constructor.
   */
  private View viewSortContainer;

  @UiThread
  public ModifyDayNoticeActivity_ViewBinding(ModifyDayNoticeActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found; calling this before setContentView would fail the required lookups.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup under source is required, so a layout that lacks one of these ids makes the
   * library throw, with the quoted description naming the field or method. A view of the wrong
   * class fails the cast in the same way.
   */
  @UiThread
  public ModifyDayNoticeActivity_ViewBinding(final ModifyDayNoticeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; it holds the raw view through lookup, cast, storing and
    // listener setup.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.id_modify_day_matter_btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.id_modify_day_matter_btn_delete, "field 'mBtnDelete'", Button.class);
    viewBtnDelete = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on delete does not run
    // onViewClicked twice. Every listener passes the clicked view on, so onViewClicked must tell
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_modify_day_matter_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.id_modify_day_matter_btn_save, "field 'mBtnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title field gets no listener, so it is only stored and not kept for unbind.
    target.mEtEventTitle = Utils.findRequiredViewAsType(source, R.id.id_input_et_title, "field 'mEtEventTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_input_tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.id_input_tv_date, "field 'mTvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_input_tv_sort, "field 'mTvSort' and method 'onViewClicked'");
    target.mTvSort = Utils.castView(view, R.id.id_input_tv_sort, "field 'mTvSort'", TextView.class);
    viewTvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_input_tv_sort_selector, "field 'mTvSortSelector' and method 'onViewClicked'");
    target.mTvSortSelector = Utils.castView(view, R.id.id_input_tv_sort_selector, "field 'mTvSortSelector'", TextView.class);
    viewTvSortSelector = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_input_tv_is_top, "field 'mTvIsTop' and method 'onViewClicked'");
    target.mTvIsTop = Utils.castView(view, R.id.id_input_tv_is_top, "field 'mTvIsTop'", TextView.class);
    viewTvIsTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Switches are stored only; clicks go to the text labels beside them, such as mTvIsTop above.
    target.mSwitchIsTop = Utils.findRequiredViewAsType(source, R.id.id_input_switch_is_top, "field 'mSwitchIsTop'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.id_input_tv_repeat, "field 'mTvRepeat' and method 'onViewClicked'");
    target.mTvRepeat = Utils.castView(view, R.id.id_input_tv_repeat, "field 'mTvRepeat'", TextView.class);
    viewTvRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRepeatSelector = Utils.findRequiredViewAsType(source, R.id.id_input_tv_repeat_selector, "field 'mTvRepeatSelector'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_input_tv_is_end_date, "field 'mTvIsEndDate' and method 'onViewClicked'");
    target.mTvIsEndDate = Utils.castView(view, R.id.id_input_tv_is_end_date, "field 'mTvIsEndDate'", TextView.class);
    viewTvIsEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwitchEndDate = Utils.findRequiredViewAsType(source, R.id.id_input_switch_end_date, "field 'mSwitchEndDate'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.id_input_tv_end_date, "field 'mTvEndDate' and method 'onViewClicked'");
    target.mTvEndDate = Utils.castView(view, R.id.id_input_tv_end_date, "field 'mTvEndDate'", TextView.class);
    viewTvEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Containers and the title bar are stored only, with no listeners.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.id_modify_day_matter_ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mRlEndDateSwitchContainer = Utils.findRequiredViewAsType(source, R.id.id_input_rl_end_date_switch_container, "field 'mRlEndDateSwitchContainer'", RelativeLayout.class);
    target.mRlEndDateContainer = Utils.findRequiredViewAsType(source, R.id.id_input_rl_end_date_container, "field 'mRlEndDateContainer'", RelativeLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    // The sort container is clickable but has no activity field, so the description names only the
    // method and no castView is needed; clicks on it reach the same onViewClicked as the sort text
    // views.
    view = Utils.findRequiredView(source, R.id.id_input_rl_sort_container, "method 'onViewClicked'");
    viewSortContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and nulled before clearing, so a second unbind finds null and throws
    // instead of running twice.
    ModifyDayNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // object outlives it.
    target.mToolbar = null;
    target.mBtnDelete = null;
    target.mBtnSave = null;
    target.mEtEventTitle = null;
    target.mTvDate = null;
    target.mTvSort = null;
    target.mTvSortSelector = null;
    target.mTvIsTop = null;
    target.mSwitchIsTop = null;
    target.mTvRepeat = null;
    target.mTvRepeatSelector = null;
    target.mTvIsEndDate = null;
    target.mSwitchEndDate = null;
    target.mTvEndDate = null;
    target.mLlRoot = null;
    target.mRlEndDateSwitchContainer = null;
    target.mRlEndDateContainer = null;
    target.title_bar = null;

    // The listeners are anonymous classes that hold target, so removing them drops the reference
    // from each view back to the activity. None of these views is null here, because the
    // constructor set all ten.
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewTvSortSelector.setOnClickListener(null);
    viewTvSortSelector = null;
    viewTvIsTop.setOnClickListener(null);
    viewTvIsTop = null;
    viewTvRepeat.setOnClickListener(null);
    viewTvRepeat = null;
    viewTvIsEndDate.setOnClickListener(null);
    viewTvIsEndDate = null;
    viewTvEndDate.setOnClickListener(null);
    viewTvEndDate = null;
    viewSortContainer.setOnClickListener(null);
    viewSortContainer = null;
  }
}
