/*
 * Wraps a LinearLayout-rooted item holding three TextViews identified by numbered IDs. Either
 * inflate overload delegates to bind, which searches item_TextView01, 02 and 03 in that order and
 * throws on the first absent. A returned binding therefore carries all three views non-null
 * alongside the root.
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

/** ViewBinding wrapper for item_time.xml. */
public final class ItemTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.item_TextView01; the three fields map one-to-one to the numbered IDs in the same
   * order.
   */
  @NonNull
  public final TextView itemTextView01;

  @NonNull
  public final TextView itemTextView02;

  @NonNull
  public final TextView itemTextView03;

  private ItemTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTextView01,
      @NonNull TextView itemTextView02, @NonNull TextView itemTextView03) {
    this.rootView = rootView;
    this.itemTextView01 = itemTextView01;
    this.itemTextView02 = itemTextView02;
    this.itemTextView03 = itemTextView03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; attaching is done by
    // addView, so a true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so on a break it holds the ID that failed; for
    // example, if 01 and 02 exist but 03 does not, the message names item_TextView03.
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

      id = R.id.item_TextView03;
      TextView itemTextView03 = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView03 == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so missing children are reported before a
      // wrong root type.
      return new ItemTimeBinding((LinearLayout) rootView, itemTextView01, itemTextView02,
          itemTextView03);
    }
    // Reached only via break; the resource name makes the exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
