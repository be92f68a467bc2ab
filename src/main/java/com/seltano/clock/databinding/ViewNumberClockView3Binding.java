/*
 * Inflates the view_number_clock_view_3 layout and exposes its ConstraintLayout root and nine
 * required children: text views for the hour, minute, format, extra time and labels, and two
 * ConstraintLayout panels. Both inflate overloads funnel into bind, which resolves every child by
 * id in a fixed order and builds the binding only when all nine are found. The first lookup that
 * returns null stops the search and produces a NullPointerException naming that id. A caller can
 * also skip inflating and pass an existing root to bind.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class ViewNumberClockView3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView extraTimeTv;

  @NonNull
  public final TextView formatTv;

  @NonNull
  public final TextView hourLabelTv;

  /**
   * The panels are looked up as ConstraintLayout, so a view under this id that is not a
   * ConstraintLayout fails in bind with a ClassCastException at the assignment.
   */
  @NonNull
  public final ConstraintLayout hourPanel;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView minuteLabelTv;

  @NonNull
  public final ConstraintLayout minutePanel;

  @NonNull
  public final TextView minuteTv;

  @NonNull
  public final TextView themeLabelTv;

  private ViewNumberClockView3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView extraTimeTv, @NonNull TextView formatTv, @NonNull TextView hourLabelTv,
      @NonNull ConstraintLayout hourPanel, @NonNull TextView hourTv,
      @NonNull TextView minuteLabelTv, @NonNull ConstraintLayout minutePanel,
      @NonNull TextView minuteTv, @NonNull TextView themeLabelTv) {
    this.rootView = rootView;
    this.extraTimeTv = extraTimeTv;
    this.formatTv = formatTv;
    this.hourLabelTv = hourLabelTv;
    this.hourPanel = hourPanel;
    this.hourTv = hourTv;
    this.minuteLabelTv = minuteLabelTv;
    this.minutePanel = minutePanel;
    this.minuteTv = minuteTv;
    this.themeLabelTv = themeLabelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberClockView3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumberClockView3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, but the root is added to it only through the addView
    // call below when attachToParent is true.
    View root = inflater.inflate(R.layout.view_number_clock_view_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumberClockView3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id and then searches for it, and a null result breaks out to the throw with
    // id unchanged. For example, if extraTimeTv, formatTv and hourLabelTv are found but hourPanel
    // is not, the break runs with id equal to R.id.hourPanel, and later ids such as minuteTv are
    // never searched.
    missingId: {
      id = R.id.extraTimeTv;
      TextView extraTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (extraTimeTv == null) {
        break missingId;
      }

      id = R.id.formatTv;
      TextView formatTv = ViewBindings.findChildViewById(rootView, id);
      if (formatTv == null) {
        break missingId;
      }

      id = R.id.hourLabelTv;
      TextView hourLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (hourLabelTv == null) {
        break missingId;
      }

      id = R.id.hourPanel;
      ConstraintLayout hourPanel = ViewBindings.findChildViewById(rootView, id);
      if (hourPanel == null) {
        break missingId;
      }

      id = R.id.hourTv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.minuteLabelTv;
      TextView minuteLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteLabelTv == null) {
        break missingId;
      }

      id = R.id.minutePanel;
      ConstraintLayout minutePanel = ViewBindings.findChildViewById(rootView, id);
      if (minutePanel == null) {
        break missingId;
      }

      id = R.id.minuteTv;
      TextView minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      id = R.id.themeLabelTv;
      TextView themeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (themeLabelTv == null) {
        break missingId;
      }

      // All nine children are non-null at this point; the root is cast to ConstraintLayout, so a
      // root of another type throws ClassCastException.
      return new ViewNumberClockView3Binding((ConstraintLayout) rootView, extraTimeTv, formatTv,
          hourLabelTv, hourPanel, hourTv, minuteLabelTv, minutePanel, minuteTv, themeLabelTv);
    }
    // getResourceName turns the numeric id into its full resource name, giving a readable message
    // that says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
