/*
 * Wraps a RelativeLayout-rooted item whose root doubles as the itemBg field, plus an icon
 * ImageView and a name TextView found by ID. It uses the same R.id constants and field names as
 * ItemMaskLandViewBinding while inflating a different layout, so both bindings expose identically
 * named fields. bind returns an instance only when both children are present and throws otherwise.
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

/** ViewBinding wrapper for item_mask_view.xml. */
public final class ItemMaskViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the same cast root as rootView, so it references the root view rather than a nested
   * child.
   */
  @NonNull
  public final RelativeLayout itemBg;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  private ItemMaskViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemBg,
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
  public static ItemMaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, yielding a detached root with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout root as the return value; a true
    // attachToParent then adds it via addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_mask_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaskViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast once up front; a non-RelativeLayout root throws ClassCastException here, before
      // item_icon is looked up.
      RelativeLayout itemBg = (RelativeLayout) rootView;

      // Lookups run in order and stop at the first missing one: if item_icon is absent, item_name
      // is never searched.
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

      return new ItemMaskViewBinding((RelativeLayout) rootView, itemBg, itemIcon, itemName);
    }
    // Only reachable via break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
