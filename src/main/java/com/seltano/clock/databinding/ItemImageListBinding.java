/*
 * Binds the item_image_list layout, whose root is itself the only bound view. That
 * ShapeableImageView is exposed both through getRoot and as wallpaper. bind does no child lookup,
 * so it cannot fail with a missing-id error. It only checks rootView for null and casts it.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltano.clock.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemImageListBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one cast view for both.
   */
  @NonNull
  public final ShapeableImageView wallpaper;

  private ItemImageListBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView wallpaper) {
    this.rootView = rootView;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageListBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException labelled rootView before the cast. A cast
    // alone would let null through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShapeableImageView fails here with ClassCastException.
    ShapeableImageView wallpaper = (ShapeableImageView) rootView;

    return new ItemImageListBinding((ShapeableImageView) rootView, wallpaper);
  }
}
