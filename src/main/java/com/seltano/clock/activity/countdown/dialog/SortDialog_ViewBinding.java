/*
 * Wires four required views in a SortDialog layout to the dialog's onViewClicked handler. These
 * are the three sort choices and the cancel text. Each view gets a debouncing click listener and
 * is kept in a field so that unbind can detach it again.
 */
package com.seltano.clock.activity.countdown.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.seltano.clock.R;

import butterknife.internal.Utils;

public class SortDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already released.
   */
  private SortDialog target;

  private View rbLifeView;

  private View rbWorkView;

  private View rbMemoryDayView;

  private View tvCancelView;

  @UiThread
  public SortDialog_ViewBinding(final SortDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is absent from source; the quoted text names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.id_dialog_sort_rb_life, "method 'onViewClicked'");
    rbLifeView = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous click is still being
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_sort_rb_work, "method 'onViewClicked'");
    rbWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_sort_rb_memory_day, "method 'onViewClicked'");
    rbMemoryDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_sort_tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of running on into the view fields, which the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener first stops the views from keeping the anonymous listeners, which
    // capture the dialog, alive after unbind.
    rbLifeView.setOnClickListener(null);
    rbLifeView = null;
    rbWorkView.setOnClickListener(null);
    rbWorkView = null;
    rbMemoryDayView.setOnClickListener(null);
    rbMemoryDayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
