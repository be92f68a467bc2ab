/*
 * Binds the floating window layout, a CardView root with a close control, a shift value text, a
 * time text and a title text. The inflate overloads produce the root view and pass it to bind,
 * which resolves the four children one at a time and stops at the first id it cannot find,
 * throwing an exception that names it.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class LayoutFloatingWindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Held as a LinearLayout rather than a button type, matching the class of the view the layout
   * declares under this id.
   */
  @NonNull
  public final LinearLayout floatingCloseButton;

  @NonNull
  public final TextView floatingShiftValue;

  @NonNull
  public final TextView floatingTime;

  @NonNull
  public final TextView floatingTitle;

  private LayoutFloatingWindowBinding(@NonNull CardView rootView,
      @NonNull LinearLayout floatingCloseButton, @NonNull TextView floatingShiftValue,
      @NonNull TextView floatingTime, @NonNull TextView floatingTitle) {
    this.rootView = rootView;
    this.floatingCloseButton = floatingCloseButton;
    this.floatingShiftValue = floatingShiftValue;
    this.floatingTime = floatingTime;
    this.floatingTitle = floatingTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; it must be non-null when
   * attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static LayoutFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWindowBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    missingId: {
      // Each lookup searches only the views below the CardView, so these ids must sit on its
      // descendants, not on the card itself.
      id = R.id.floating_close_button;
      LinearLayout floatingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingCloseButton == null) {
        break missingId;
      }

      id = R.id.floating_shift_value;
      TextView floatingShiftValue = ViewBindings.findChildViewById(rootView, id);
      if (floatingShiftValue == null) {
        break missingId;
      }

      id = R.id.floating_time;
      TextView floatingTime = ViewBindings.findChildViewById(rootView, id);
      if (floatingTime == null) {
        break missingId;
      }

      id = R.id.floating_title;
      TextView floatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (floatingTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a CardView; another root type throws
      // ClassCastException even after all four children were found.
      return new LayoutFloatingWindowBinding((CardView) rootView, floatingCloseButton,
          floatingShiftValue, floatingTime, floatingTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
