/*
 * Wraps the wallpaper list item layout, a RelativeLayout root holding one ShapeableImageView, in
 * an object with typed fields so callers skip repeated lookups. Both inflate overloads end in
 * bind, which checks that the image view exists and only then builds the instance.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind, through the private constructor; itemWallpaper and rootView point
 * at the same RelativeLayout object.
 */
public final class ItemWallpaperListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemWallpaper;

  @NonNull
  public final ShapeableImageView ivWallpaper;

  private ItemWallpaperListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemWallpaper, @NonNull ShapeableImageView ivWallpaper) {
    this.rootView = rootView;
    this.itemWallpaper = itemWallpaper;
    this.ivWallpaper = ivWallpaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ItemWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so the root's layout params are built for it;
   * attaching happens through addView, so a null parent with attachToParent true fails there.
   */
  @NonNull
  public static ItemWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast rather than looked up, because the child lookup searches only below the root;
   * a root that is not a RelativeLayout fails with ClassCastException before any lookup runs.
   */
  @NonNull
  public static ItemWallpaperListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    RelativeLayout itemWallpaper = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_wallpaper;
      ShapeableImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      return new ItemWallpaperListBinding((RelativeLayout) rootView, itemWallpaper, ivWallpaper);
    }
    // Turns the numeric id into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
