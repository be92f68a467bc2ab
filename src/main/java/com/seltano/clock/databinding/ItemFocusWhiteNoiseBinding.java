/*
 * Binds the item_focus_white_noise layout to typed fields. Its CardView root holds an image view,
 * three text views and a plain View. Both inflate overloads end in bind, which resolves the five
 * children in declaration order. bind throws a NullPointerException naming the first id it cannot
 * find. The constructor runs only after every lookup succeeds, so each field of a returned binding
 * is non-null.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class ItemFocusWhiteNoiseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivNoiseCover;

  @NonNull
  public final TextView tvNoiseMeta;

  @NonNull
  public final TextView tvNoiseTitle;

  @NonNull
  public final TextView tvNoiseVip;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View viewNoiseSelected;

  private ItemFocusWhiteNoiseBinding(@NonNull CardView rootView, @NonNull ImageView ivNoiseCover,
      @NonNull TextView tvNoiseMeta, @NonNull TextView tvNoiseTitle, @NonNull TextView tvNoiseVip,
      @NonNull View viewNoiseSelected) {
    this.rootView = rootView;
    this.ivNoiseCover = ivNoiseCover;
    this.tvNoiseMeta = tvNoiseMeta;
    this.tvNoiseTitle = tvNoiseTitle;
    this.tvNoiseVip = tvNoiseVip;
    this.viewNoiseSelected = viewNoiseSelected;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusWhiteNoiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent there are no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusWhiteNoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind needs. Attaching is
    // done separately, only when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_focus_white_noise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusWhiteNoiseBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break carries the missing view's id. If
    // tv_noise_vip is absent, id is R.id.tv_noise_vip and view_noise_selected is not searched.
    missingId: {
      id = R.id.iv_noise_cover;
      ImageView ivNoiseCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseCover == null) {
        break missingId;
      }

      id = R.id.tv_noise_meta;
      TextView tvNoiseMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseMeta == null) {
        break missingId;
      }

      id = R.id.tv_noise_title;
      TextView tvNoiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseTitle == null) {
        break missingId;
      }

      id = R.id.tv_noise_vip;
      TextView tvNoiseVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseVip == null) {
        break missingId;
      }

      id = R.id.view_noise_selected;
      // The target type is View, so any view with this id satisfies the lookup.
      View viewNoiseSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewNoiseSelected == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a CardView.
      return new ItemFocusWhiteNoiseBinding((CardView) rootView, ivNoiseCover, tvNoiseMeta,
          tvNoiseTitle, tvNoiseVip, viewNoiseSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
