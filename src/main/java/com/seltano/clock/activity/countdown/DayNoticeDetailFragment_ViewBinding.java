/*
 * Looks up four views by resource id inside a given root view and stores them on a
 * DayNoticeDetailFragment, then clears them on unbind. Each lookup throws if the view is missing
 * or has the wrong type. Calling unbind a second time throws IllegalStateException.
 */
package com.seltano.clock.activity.countdown;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltano.clock.R;

public class DayNoticeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs; null marks the bindings as already cleared.
   */
  private DayNoticeDetailFragment target;

  @UiThread
  public DayNoticeDetailFragment_ViewBinding(DayNoticeDetailFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.id_fg_day_matter_detail_tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlTitleContainer = Utils.findRequiredViewAsType(source, R.id.id_fg_day_matter_detail_fl_title_container, "field 'mFlTitleContainer'", FrameLayout.class);
    target.mTvLeftDay = Utils.findRequiredViewAsType(source, R.id.id_fg_day_matter_detail_tv_left_day, "field 'mTvLeftDay'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.id_fg_day_matter_detail_tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayNoticeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the check above instead of
    // running again.
    this.target = null;

    target.mTvTitle = null;
    target.mFlTitleContainer = null;
    target.mTvLeftDay = null;
    target.mTvDate = null;
  }
}
