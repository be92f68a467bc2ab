/*
 * Links a RepeatTypeDialog to its layout through ButterKnife-style binding. The constructor looks
 * up four radio buttons and a cancel text view by id and stores them in the target's fields. It
 * gives each one a debouncing click listener that forwards to the target's onViewClicked. unbind
 * reverses this by clearing those fields and listeners, and can run only once per binding.
 */
package com.seltano.clock.activity.countdown.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.seltano.clock.R;

import butterknife.internal.Utils;

public class RepeatTypeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RepeatTypeDialog target;

  /**
   * Each view field keeps a bound view only so unbind can remove its click listener later.
   */
  private View view7f0a01ca;

  private View view7f0a01ce;

  private View view7f0a01cc;

  private View view7f0a01cb;

  private View view7f0a01cd;

  @UiThread
  public RepeatTypeDialog_ViewBinding(RepeatTypeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks the id, and the message names the field
    // and method involved.
    view = Utils.findRequiredView(source, R.id.id_dialog_repeat_type_rb_no_repeat, "field 'mRbNoRepeat' and method 'onViewClicked'");
    target.mRbNoRepeat = Utils.castView(view, R.id.id_dialog_repeat_type_rb_no_repeat, "field 'mRbNoRepeat'", RadioButton.class);
    view7f0a01ca = view;
    // The debouncing listener drops rapid repeated taps, so one tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_repeat_type_rb_per_week, "field 'mRbPerWeek' and method 'onViewClicked'");
    target.mRbPerWeek = Utils.castView(view, R.id.id_dialog_repeat_type_rb_per_week, "field 'mRbPerWeek'", RadioButton.class);
    view7f0a01cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_repeat_type_rb_per_month, "field 'mRbPerMonth' and method 'onViewClicked'");
    target.mRbPerMonth = Utils.castView(view, R.id.id_dialog_repeat_type_rb_per_month, "field 'mRbPerMonth'", RadioButton.class);
    view7f0a01cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_repeat_type_rb_per_year, "field 'mRbPerYear' and method 'onViewClicked'");
    target.mRbPerYear = Utils.castView(view, R.id.id_dialog_repeat_type_rb_per_year, "field 'mRbPerYear'", RadioButton.class);
    view7f0a01cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_repeat_type_tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.id_dialog_repeat_type_tv_cancel, "field 'mTvCancel'", TextView.class);
    view7f0a01ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {

    RepeatTypeDialog target = this.target;
    // Throws on a second call, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbNoRepeat = null;
    target.mRbPerWeek = null;
    target.mRbPerMonth = null;
    target.mRbPerYear = null;
    target.mTvCancel = null;

    // Removing the listeners ensures the views no longer hold a path back to the dialog through
    // the anonymous classes.
    view7f0a01ca.setOnClickListener(null);
    view7f0a01ca = null;
    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
    view7f0a01cb.setOnClickListener(null);
    view7f0a01cb = null;
    view7f0a01cd.setOnClickListener(null);
    view7f0a01cd = null;
    view7f0a01ce.setOnClickListener(null);
    view7f0a01ce = null;

  }
}
