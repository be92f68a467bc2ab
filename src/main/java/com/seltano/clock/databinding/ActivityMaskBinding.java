/*
 * Binds the activity_mask layout by collecting typed references to the named views under one
 * RelativeLayout root, so callers reach them without repeated lookups. The inflate overloads build
 * the tree and pass its root to bind, which can also wrap a tree inflated elsewhere. bind checks
 * every named view in a fixed order and throws on the first one missing, so a returned binding has
 * no null field. The root is stored twice, as the private rootLayout behind getRoot and as the
 * public rootView field, and both refer to the same object.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.seltano.clock.view.MaskItemView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivityMaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivIconFree;

  @NonNull
  public final ImageView ivIconSetting;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutTopTitle;

  @NonNull
  public final ImageView loginIv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final MaskItemView maskViewCountDown;

  @NonNull
  public final MaskItemView maskViewCountup;

  @NonNull
  public final MaskItemView maskViewFloatClock;

  /**
   * Typed as RelativeLayout rather than MaskItemView, matching the lookup bind performs for
   * mask_view_focus; maskViewRemoveAd is likewise a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout maskViewFocus;

  @NonNull
  public final MaskItemView maskViewGame;

  @NonNull
  public final MaskItemView maskViewInspirational;

  @NonNull
  public final RelativeLayout maskViewRemoveAd;

  @NonNull
  public final MaskItemView maskViewWallpaper;

  @NonNull
  public final RelativeLayout rlBottomView;

  /**
   * Same object as rootLayout, exposed publicly; bind does not look it up by ID but reuses the
   * cast root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvAdTip;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final ShimmerFrameLayout tvBottomTipView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvTip;

  /**
   * Private: bind is the only caller, so every instance comes from a complete, successful lookup
   * pass.
   */
  private ActivityMaskBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView ivAd,
      @NonNull ImageView ivIconFree, @NonNull ImageView ivIconSetting,
      @NonNull LinearLayout layoutAd, @NonNull LinearLayout layoutRoot,
      @NonNull ConstraintLayout layoutTopTitle, @NonNull ImageView loginIv,
      @NonNull TextView loginTv, @NonNull MaskItemView maskViewCountDown,
      @NonNull MaskItemView maskViewCountup, @NonNull MaskItemView maskViewFloatClock,
      @NonNull RelativeLayout maskViewFocus, @NonNull MaskItemView maskViewGame,
      @NonNull MaskItemView maskViewInspirational, @NonNull RelativeLayout maskViewRemoveAd,
      @NonNull MaskItemView maskViewWallpaper, @NonNull RelativeLayout rlBottomView,
      @NonNull RelativeLayout rootView, @NonNull ScrollView scrollview, @NonNull TextView tvAdTip,
      @NonNull TextView tvAdTitle, @NonNull ShimmerFrameLayout tvBottomTipView,
      @NonNull TextView tvDate, @NonNull TextView tvFocus, @NonNull TextView tvTip) {
    this.rootLayout = rootLayout;
    this.ivAd = ivAd;
    this.ivIconFree = ivIconFree;
    this.ivIconSetting = ivIconSetting;
    this.layoutAd = layoutAd;
    this.layoutRoot = layoutRoot;
    this.layoutTopTitle = layoutTopTitle;
    this.loginIv = loginIv;
    this.loginTv = loginTv;
    this.maskViewCountDown = maskViewCountDown;
    this.maskViewCountup = maskViewCountup;
    this.maskViewFloatClock = maskViewFloatClock;
    this.maskViewFocus = maskViewFocus;
    this.maskViewGame = maskViewGame;
    this.maskViewInspirational = maskViewInspirational;
    this.maskViewRemoveAd = maskViewRemoveAd;
    this.maskViewWallpaper = maskViewWallpaper;
    this.rlBottomView = rlBottomView;
    this.rootView = rootView;
    this.scrollview = scrollview;
    this.tvAdTip = tvAdTip;
    this.tvAdTitle = tvAdTitle;
    this.tvBottomTipView = tvBottomTipView;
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
  public static ActivityMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root rather than the parent; a non-null
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_mask, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaskBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block; after a break it holds the ID of the lookup that failed.
    int id;
    // Each lookup assigns id first and breaks out on null, so the throw after the block reports
    // the first absent view in this order. The result of findChildViewById is cast to the declared
    // type on assignment, so a view with the right ID but another class throws ClassCastException
    // instead.
    missingId: {
      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_icon_free;
      ImageView ivIconFree = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFree == null) {
        break missingId;
      }

      id = R.id.iv_icon_setting;
      ImageView ivIconSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSetting == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_top_title;
      ConstraintLayout layoutTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopTitle == null) {
        break missingId;
      }

      id = R.id.loginIv;
      ImageView loginIv = ViewBindings.findChildViewById(rootView, id);
      if (loginIv == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.mask_view_count_down;
      MaskItemView maskViewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (maskViewCountDown == null) {
        break missingId;
      }

      id = R.id.mask_view_countup;
      MaskItemView maskViewCountup = ViewBindings.findChildViewById(rootView, id);
      if (maskViewCountup == null) {
        break missingId;
      }

      id = R.id.mask_view_float_clock;
      MaskItemView maskViewFloatClock = ViewBindings.findChildViewById(rootView, id);
      if (maskViewFloatClock == null) {
        break missingId;
      }

      id = R.id.mask_view_focus;
      RelativeLayout maskViewFocus = ViewBindings.findChildViewById(rootView, id);
      if (maskViewFocus == null) {
        break missingId;
      }

      id = R.id.mask_view_game;
      MaskItemView maskViewGame = ViewBindings.findChildViewById(rootView, id);
      if (maskViewGame == null) {
        break missingId;
      }

      id = R.id.mask_view_inspirational;
      MaskItemView maskViewInspirational = ViewBindings.findChildViewById(rootView, id);
      if (maskViewInspirational == null) {
        break missingId;
      }

      id = R.id.mask_view_remove_ad;
      RelativeLayout maskViewRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (maskViewRemoveAd == null) {
        break missingId;
      }

      id = R.id.mask_view_wallpaper;
      MaskItemView maskViewWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (maskViewWallpaper == null) {
        break missingId;
      }

      id = R.id.rl_bottom_view;
      RelativeLayout rlBottomView = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomView == null) {
        break missingId;
      }

      // The root is cast midway through the lookups. If it is not a RelativeLayout,
      // ClassCastException is thrown before scrollview and the later views are searched, so any
      // later missing view goes unreported.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_ad_tip;
      TextView tvAdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTip == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip_view;
      ShimmerFrameLayout tvBottomTipView = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTipView == null) {
        break missingId;
      }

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

      // Reached only after all required views were found. Argument order must match the
      // constructor's parameters: many share a type, so a swap would still compile.
      return new ActivityMaskBinding(rootLayout, ivAd, ivIconFree, ivIconSetting,
          layoutAd, layoutRoot, layoutTopTitle, loginIv, loginTv, maskViewCountDown, maskViewCountup,
          maskViewFloatClock, maskViewFocus, maskViewGame, maskViewInspirational, maskViewRemoveAd,
          maskViewWallpaper, rlBottomView, rootLayout, scrollview, tvAdTip, tvAdTitle, tvBottomTipView,
          tvDate, tvFocus, tvTip);
    }
    // Example: with every view up to tv_focus present but tv_tip absent, id equals R.id.tv_tip and
    // the message ends with that ID's full package:id/tv_tip name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
