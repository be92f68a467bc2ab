/*
 * Wraps a RelativeLayout-rooted item with an icon ImageView and a name TextView. Either inflate
 * overload delegates to bind, which treats the root itself as itemBg and looks up the icon and
 * then the name by ID. Construction succeeds only when both children exist, so callers can use
 * every field without null checks.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

/** ViewBinding wrapper for item_mask_land_view.xml. */
public final class ItemMaskLandViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both; getRoot and
   * this field are interchangeable.
   */
  @NonNull
  public final RelativeLayout itemBg;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  private ItemMaskLandViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemBg,
      @NonNull ImageView itemIcon, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaskLandViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaskLandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; addView below attaches the root, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mask_land_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaskLandViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set only for the two looked-up views, so the error message can name only item_icon or
    // item_name.
    missingId: {
      // The root is taken directly rather than searched for, because findChildViewById looks only
      // beneath rootView; this cast fails with ClassCastException before any lookup if the root is
      // not a RelativeLayout.
      RelativeLayout itemBg = (RelativeLayout) rootView;

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new ItemMaskLandViewBinding((RelativeLayout) rootView, itemBg, itemIcon, itemName);
    }
    // Converts the failing ID to its resource name so the exception identifies which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
