/*
 * inflate turns activity_image into a view tree and hands it to bind. bind looks up each required
 * child by id and either returns a binding that holds them or throws, naming the first one
 * missing. The fields are final and set once, so a binding always holds the root and the four
 * views found at bind time.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.seltano.clock.R;

/**
 * Holds the views of layout activity_image: the wallpaper pager and its buttons.
 */
public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnSettingWallpaper;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager2 vp;

  private ActivityImageBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnDownload,
      @NonNull MaterialButton btnSettingWallpaper,
      @NonNull ImageView ivBack,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnSettingWallpaper = btnSettingWallpaper;
    this.ivBack = ivBack;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and then added by hand, so root stays the layout's own
    // root rather than the parent that inflate returns when attaching; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id, so
    // the message below names it.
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

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityImageBinding((RelativeLayout) rootView,
          btnDownload,
          btnSettingWallpaper,
          ivBack,
          vp);
    }
    // getResourceName gives the full package:type/name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
