/*
 * Inflates the view_number_clock_view_2 layout and holds its ConstraintLayout root plus the hour,
 * minute and divider text views found inside it. Each inflate overload hands the new root to bind,
 * which searches for the children one after another and returns a binding only if all are present;
 * a missing child ends in a NullPointerException that reports its resource name.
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

public final class ViewNumberClockView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView minuteTv;

  private ViewNumberClockView2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView divider, @NonNull TextView hourTv, @NonNull TextView minuteTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.hourTv = hourTv;
    this.minuteTv = minuteTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberClockView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumberClockView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from that parent without
    // adding it; adding happens below only on request.
    View root = inflater.inflate(R.layout.view_number_clock_view_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumberClockView2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order divider, hourTv, minuteTv, and the first one that returns null
    // ends the search. Because id is assigned just before each lookup, the throw below reports
    // exactly that id, so if only minuteTv is absent the message names R.id.minuteTv.
    missingId: {
      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hourTv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.minuteTv;
      TextView minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new ViewNumberClockView2Binding((ConstraintLayout) rootView, divider, hourTv,
          minuteTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
