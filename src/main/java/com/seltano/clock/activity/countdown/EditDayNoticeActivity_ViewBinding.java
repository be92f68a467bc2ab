/*
 * Wires an edit screen for a dated notice to its layout by finding each widget by resource id,
 * storing it in the activity's fields, and routing clicks on eleven views to the activity's single
 * onViewClicked(View) handler. Construction does all lookups and listener setup at once, and
 * unbind() later reverses it by nulling the activity's fields and detaching each listener. The
 * binding keeps its own references to the clickable views so that unbind() can reach them after
 * the activity's fields are cleared. Calls must follow the order construct, then unbind once.
 */
package com.seltano.clock.activity.countdown;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.seltano.clock.R;
import com.hjq.bar.TitleBar;

import butterknife.internal.Utils;

/**
 * Implements Unbinder so the owner can release view references with a single unbind() call when
 * the screen is torn down.
 */
public class EditDayNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bindings are live; null after unbind(), which is how a second
   * unbind() is detected.
   */
  private EditDayNoticeActivity target;

  /**
   * Each of these View fields keeps a clicked view so unbind() can remove its listener, even for
   * views that have no matching field on the activity.
   */
  private View dateView;

  private View sortView;

  private View sortSelectorView;

  private View isTopView;

  private View repeatView;

  private View isEndDateView;

  private View endDateView;

  private View saveView;

  private View deleteView;

  private View updateView;

  /**
   * Refers to a clickable container whose only binding is its click listener; the activity gets no
   * field for it.
   */
  private View sortContainerView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window. This only works after the activity has set its content view; otherwise the required
   * lookups fail.
   */
  @UiThread
  public EditDayNoticeActivity_ViewBinding(EditDayNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source or the view has the wrong type, so
   * a layout change that drops or retypes one of these ids breaks construction. The quoted
   * description string only names the field or method in that error message.
   */
  @UiThread
  public EditDayNoticeActivity_ViewBinding(final EditDayNoticeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, cached in a
    // binding field, and then given its listener.
    View view;
    target.mEtEventTitle = Utils.findRequiredViewAsType(source, R.id.id_input_et_title, "field 'mEtEventTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_input_tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.id_input_tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    // Each listener forwards the clicked view itself, so onViewClicked must tell the eleven
    // sources apart by the view's id. The debouncing base class drops repeat clicks that arrive
    // too quickly, which avoids double saves or deletes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_input_tv_sort, "field 'mTvSort' and method 'onViewClicked'");
    target.mTvSort = Utils.castView(view, R.id.id_input_tv_sort, "field 'mTvSort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_input_tv_sort_selector, "field 'mTvSortSelector' and method 'onViewClicked'");
    target.mTvSortSelector = Utils.castView(view, R.id.id_input_tv_sort_selector, "field 'mTvSortSelector'", TextView.class);
    sortSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_input_tv_is_top, "field 'mTvIsTop' and method 'onViewClicked'");
    target.mTvIsTop = Utils.castView(view, R.id.id_input_tv_is_top, "field 'mTvIsTop'", TextView.class);
    isTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The switch only gets a field here and no listener; taps on the neighbouring label reach
    // onViewClicked, while the switch's own state changes need handling elsewhere.
    target.mSwitchIsTop = Utils.findRequiredViewAsType(source, R.id.id_input_switch_is_top, "field 'mSwitchIsTop'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.id_input_tv_repeat, "field 'mTvRepeat' and method 'onViewClicked'");
    target.mTvRepeat = Utils.castView(view, R.id.id_input_tv_repeat, "field 'mTvRepeat'", TextView.class);
    repeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a field only, with no click listener, unlike the repeat label above it.
    target.mTvRepeatSelector = Utils.findRequiredViewAsType(source, R.id.id_input_tv_repeat_selector, "field 'mTvRepeatSelector'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_input_tv_is_end_date, "field 'mTvIsEndDate' and method 'onViewClicked'");
    target.mTvIsEndDate = Utils.castView(view, R.id.id_input_tv_is_end_date, "field 'mTvIsEndDate'", TextView.class);
    isEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSwitchEndDate = Utils.findRequiredViewAsType(source, R.id.id_input_switch_end_date, "field 'mSwitchEndDate'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.id_input_tv_end_date, "field 'mTvEndDate' and method 'onViewClicked'");
    target.mTvEndDate = Utils.castView(view, R.id.id_input_tv_end_date, "field 'mTvEndDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_add_day_matter_btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.id_add_day_matter_btn_save, "field 'mBtnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These layout containers are bound only as fields, apparently so the activity can show or
    // hide whole sections such as the end-date rows.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.id_add_day_matter_ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mRlEndDateSwitchContainer = Utils.findRequiredViewAsType(source, R.id.id_input_rl_end_date_switch_container, "field 'mRlEndDateSwitchContainer'", RelativeLayout.class);
    target.mRlEndDateContainer = Utils.findRequiredViewAsType(source, R.id.id_input_rl_end_date_container, "field 'mRlEndDateContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_edit_day_matter_btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.id_edit_day_matter_btn_delete, "field 'mBtnDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_day_matter_btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = Utils.castView(view, R.id.id_edit_day_matter_btn_update, "field 'mBtnUpdate'", Button.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mDeleteUpdateContainer = Utils.findRequiredViewAsType(source, R.id.id_add_day_matter_delete_update_container, "field 'mDeleteUpdateContainer'", ViewGroup.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.id_input_iv_cover, "field 'mIvCover'", ImageView.class);
    // Only the listener is bound here, so clicks anywhere in the sort container also arrive in
    // onViewClicked with this container's id.
    view = Utils.findRequiredView(source, R.id.id_input_rl_sort_container, "method 'onViewClicked'");
    sortContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Tied to the activity's lifecycle: after this call, every view field set by the constructor is
   * null, and the clickable views no longer hold listeners that point back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditDayNoticeActivity target = this.target;
    // A second unbind() finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first and the local copy is used for the nulling below, so the binding
    // stops referencing the activity even though more work follows.
    this.target = null;

    // Nulls every activity field the constructor assigned; any code touching these after unbind()
    // will get a NullPointerException.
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
    target.mBtnSave = null;
    target.mLlRoot = null;
    target.mRlEndDateSwitchContainer = null;
    target.mRlEndDateContainer = null;
    target.mBtnDelete = null;
    target.mBtnUpdate = null;
    target.mDeleteUpdateContainer = null;
    target.title_bar = null;
    target.mIvCover = null;

    // Detaching each listener breaks the view-to-listener-to-activity chain, so a view still held
    // elsewhere cannot keep the activity alive. These calls rely on the constructor having
    // completed, since all eleven cached views are assumed non-null.
    dateView.setOnClickListener(null);
    dateView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    sortSelectorView.setOnClickListener(null);
    sortSelectorView = null;
    isTopView.setOnClickListener(null);
    isTopView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
    isEndDateView.setOnClickListener(null);
    isEndDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    sortContainerView.setOnClickListener(null);
    sortContainerView = null;
  }
}
