/*
 * Binds the item_countup_time layout, a LinearLayout root with two text views, so callers get both
 * children as typed fields. Both inflate overloads end in bind, which fetches itemTextView01 and
 * then itemTextView02. It throws a NullPointerException naming the first one it cannot find.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class ItemCountupTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTextView01;

  @NonNull
  public final TextView itemTextView02;

  private ItemCountupTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTextView01, @NonNull TextView itemTextView02) {
    this.rootView = rootView;
    this.itemTextView01 = itemTextView01;
    this.itemTextView02 = itemTextView02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without parent layout params.
   */
  @NonNull
  public static ItemCountupTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountupTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout root. When attachToParent is true the
    // root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_countup_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountupTimeBinding bind(@NonNull View rootView) {
    int id;
    // If item_TextView01 is absent, the block exits with id still R.id.item_TextView01, and the
    // second lookup never runs.
    missingId: {
      id = R.id.item_TextView01;
      TextView itemTextView01 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView01 == null) {
        break missingId;
      }

      id = R.id.item_TextView02;
      TextView itemTextView02 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView02 == null) {
        break missingId;
      }

      return new ItemCountupTimeBinding((LinearLayout) rootView, itemTextView01, itemTextView02);
    }
    // getResourceName turns the int id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
