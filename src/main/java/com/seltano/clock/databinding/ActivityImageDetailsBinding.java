/*
 * Gives typed access to the image-details screen's views: two buttons, a back icon, a loading
 * container and the image. Either inflate overload builds R.layout.activity_image_details and
 * hands the tree to bind, which checks that all five children exist before constructing the
 * holder. A missing child makes bind throw a NullPointerException naming its resource id, so no
 * half-filled instance is returned.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityImageDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnSettingWallpaper;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutImageLoading;

  @NonNull
  public final ImageView viewImage;

  private ActivityImageDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnDownload, @NonNull MaterialButton btnSettingWallpaper,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutImageLoading,
      @NonNull ImageView viewImage) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnSettingWallpaper = btnSettingWallpaper;
    this.ivBack = ivBack;
    this.layoutImageLoading = layoutImageLoading;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than parent, which bind
    // needs; parent still lends layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_image_details, parent, false);
    // addView is called on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_download;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_setting_wallpaper;
      MaterialButton btnSettingWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingWallpaper == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_image_loading;
      LinearLayout layoutImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageLoading == null) {
        break missingId;
      }

      id = R.id.view_image;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root of the wrong type throws
      // ClassCastException, not the missing-view message.
      return new ActivityImageDetailsBinding((RelativeLayout) rootView, btnDownload,
          btnSettingWallpaper, ivBack, layoutImageLoading, viewImage);
    }
    // id still holds the value set just before the lookup that returned null; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
