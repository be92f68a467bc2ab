/*
 * Exposes the landscape mask screen's views as fields: six MaskLandItemView entries, a focus
 * container, three text labels and the root itself. Either inflate overload builds
 * R.layout.activity_landscape_mask and calls bind, which looks up ten children in order and throws
 * a NullPointerException naming the first one absent. The root is held twice, privately as
 * rootLayout for getRoot and publicly as rootView, and both point to the same RelativeLayout
 * object.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.seltano.clock.view.MaskLandItemView;

public final class ActivityLandscapeMaskBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public rootView field, since bind passes the
   * one root to both.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final MaskLandItemView maskViewCountDown;

  @NonNull
  public final MaskLandItemView maskViewCountup;

  /**
   * Unlike its siblings this entry is a plain RelativeLayout, so MaskLandItemView methods cannot
   * be called on it.
   */
  @NonNull
  public final RelativeLayout maskViewFocus;

  @NonNull
  public final MaskLandItemView maskViewGame;

  @NonNull
  public final MaskLandItemView maskViewInspirational;

  @NonNull
  public final MaskLandItemView maskViewSetting;

  @NonNull
  public final MaskLandItemView maskViewWallpaper;

  /**
   * Public handle on the root, equal to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvTip;

  private ActivityLandscapeMaskBinding(@NonNull RelativeLayout rootLayout,
      @NonNull MaskLandItemView maskViewCountDown, @NonNull MaskLandItemView maskViewCountup,
      @NonNull RelativeLayout maskViewFocus, @NonNull MaskLandItemView maskViewGame,
      @NonNull MaskLandItemView maskViewInspirational,
      @NonNull MaskLandItemView maskViewSetting, @NonNull MaskLandItemView maskViewWallpaper,
      @NonNull RelativeLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvFocus,
      @NonNull TextView tvTip) {
    this.rootLayout = rootLayout;
    this.maskViewCountDown = maskViewCountDown;
    this.maskViewCountup = maskViewCountup;
    this.maskViewFocus = maskViewFocus;
    this.maskViewGame = maskViewGame;
    this.maskViewInspirational = maskViewInspirational;
    this.maskViewSetting = maskViewSetting;
    this.maskViewWallpaper = maskViewWallpaper;
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvFocus = tvFocus;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLandscapeMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandscapeMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root rather than parent; parent only supplies
    // layout params, and attaching happens below when asked for.
    View root = inflater.inflate(R.layout.activity_landscape_mask, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandscapeMaskBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.mask_view_count_down;
      MaskLandItemView maskViewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (maskViewCountDown == null) {
        break missingId;
      }

      id = R.id.mask_view_countup;
      MaskLandItemView maskViewCountup = ViewBindings.findChildViewById(rootView, id);
      if (maskViewCountup == null) {
        break missingId;
      }

      id = R.id.mask_view_focus;
      RelativeLayout maskViewFocus = ViewBindings.findChildViewById(rootView, id);
      if (maskViewFocus == null) {
        break missingId;
      }

      id = R.id.mask_view_game;
      MaskLandItemView maskViewGame = ViewBindings.findChildViewById(rootView, id);
      if (maskViewGame == null) {
        break missingId;
      }

      id = R.id.mask_view_inspirational;
      MaskLandItemView maskViewInspirational = ViewBindings.findChildViewById(rootView, id);
      if (maskViewInspirational == null) {
        break missingId;
      }

      id = R.id.mask_view_setting;
      MaskLandItemView maskViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (maskViewSetting == null) {
        break missingId;
      }

      id = R.id.mask_view_wallpaper;
      MaskLandItemView maskViewWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (maskViewWallpaper == null) {
        break missingId;
      }

      // This cast runs between the seventh and eighth lookups, so a root that is not a
      // RelativeLayout throws ClassCastException once the seven mask children are found, before
      // the text labels are checked.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast again here for rootLayout and is also passed as rootView1, so both fields
      // hold one instance.
      return new ActivityLandscapeMaskBinding((RelativeLayout) rootView, maskViewCountDown,
          maskViewCountup, maskViewFocus, maskViewGame, maskViewInspirational, maskViewSetting,
          maskViewWallpaper, rootView1, tvDate, tvFocus, tvTip);
    }
    // id holds the lookup that returned null; if mask_view_game is missing, for example, the
    // lookups after it never run and the message names mask_view_game.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
