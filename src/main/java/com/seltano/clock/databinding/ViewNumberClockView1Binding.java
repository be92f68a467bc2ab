/*
 * Inflates the view_number_clock_view_1 layout and exposes its ConstraintLayout root together with
 * the hour, minute and divider text views inside it. Both inflate overloads pass the inflated root
 * to bind, which looks up each child in a fixed order and builds the binding only when every one
 * is found; otherwise it throws a NullPointerException that names the first absent id.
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

public final class ViewNumberClockView1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView minuteTv;

  private ViewNumberClockView1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView divider,
      @NonNull TextView hourTv, @NonNull TextView minuteTv) {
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
  public static ViewNumberClockView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumberClockView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only lends layout params; the view joins the parent through
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_number_clock_view_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumberClockView1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before searching, so when a break jumps here id is the one that failed.
    // For example, if divider is found but hourTv is not, the break runs with id equal to
    // R.id.hourTv and the exception message carries that resource name.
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

      // The root must be a ConstraintLayout; any other root type fails at this cast with a
      // ClassCastException.
      return new ViewNumberClockView1Binding((ConstraintLayout) rootView, divider, hourTv,
          minuteTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
