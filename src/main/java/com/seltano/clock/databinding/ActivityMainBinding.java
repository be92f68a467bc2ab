/*
 * Holds typed references to the main clock screen's views, some required and some optional. Either
 * inflate overload builds R.layout.activity_main and passes it to bind, which throws a
 * NullPointerException if any of six views is absent: the focus and rotate buttons, the clock
 * view, both bottom-tip views and the show-tip text. It accepts null for the other eight, so
 * callers must null-check the fields marked @Nullable before use. The root is kept twice, as
 * rootLayout for getRoot and as the public rootView, both the same View.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.seltano.clock.view.clocktheme.ClockContentView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as plain View, so getRoot promises no particular layout class and bind needs no cast
   * that could fail.
   */
  @NonNull
  private final View rootLayout;

  /**
   * Null when the inflated tree has no bg view; bind does not reject its absence.
   */
  @Nullable
  public final ImageView bg;

  @NonNull
  public final ImageView btnFocus;

  @Nullable
  public final ImageView btnReverseRotate;

  @NonNull
  public final ImageView btnRotate;

  @NonNull
  public final ClockContentView clockView;

  @Nullable
  public final FloatingActionButton floatingbutton;

  @Nullable
  public final LinearLayout layoutCardView;

  @Nullable
  public final View layoutTransportBg;

  @Nullable
  public final LinearLayout llTip;

  @Nullable
  public final RelativeLayout rlBottom;

  /**
   * Same object as rootLayout; bind passes the one root to both parameters.
   */
  @NonNull
  public final View rootView;

  @Nullable
  public final ImageView themeBg;

  @NonNull
  public final TextView tvBottomTip;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library, while tvBottomTip is a plain TextView.
   */
  @NonNull
  public final ShimmerFrameLayout tvBottomTipView;

  @NonNull
  public final TextView tvShowTip;

  private ActivityMainBinding(@NonNull View rootLayout, @Nullable ImageView bg,
      @NonNull ImageView btnFocus, @Nullable ImageView btnReverseRotate,
      @NonNull ImageView btnRotate, @NonNull ClockContentView clockView,
      @Nullable FloatingActionButton floatingbutton, @Nullable LinearLayout layoutCardView,
      @Nullable View layoutTransportBg, @Nullable LinearLayout llTip,
      @Nullable RelativeLayout rlBottom, @NonNull View rootView, @Nullable ImageView themeBg,
      @NonNull TextView tvBottomTip, @NonNull ShimmerFrameLayout tvBottomTipView,
      @NonNull TextView tvShowTip) {
    this.rootLayout = rootLayout;
    this.bg = bg;
    this.btnFocus = btnFocus;
    this.btnReverseRotate = btnReverseRotate;
    this.btnRotate = btnRotate;
    this.clockView = clockView;
    this.floatingbutton = floatingbutton;
    this.layoutCardView = layoutCardView;
    this.layoutTransportBg = layoutTransportBg;
    this.llTip = llTip;
    this.rlBottom = rlBottom;
    this.rootView = rootView;
    this.themeBg = themeBg;
    this.tvBottomTip = tvBottomTip;
    this.tvBottomTipView = tvBottomTipView;
    this.tvShowTip = tvShowTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent in place of the inflated root; attaching, if
    // asked for, happens next.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // addView is called on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each child; optional ones may be null, the first missing required one
    // breaks out with its id.
    int id;
    missingId: {
      id = R.id.bg;
      // Optional: no null check follows, so bg may stay null and bind moves on to btn_focus.
      ImageView bg = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_focus;
      ImageView btnFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnFocus == null) {
        break missingId;
      }

      id = R.id.btn_reverse_rotate;
      // Optional like bg; a missing btn_reverse_rotate leaves the field null without stopping
      // bind.
      ImageView btnReverseRotate = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_rotate;
      ImageView btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.clockView;
      ClockContentView clockView = ViewBindings.findChildViewById(rootView, id);
      if (clockView == null) {
        break missingId;
      }

      id = R.id.floatingbutton;
      // This and the next five lookups are optional too; each may yield null and none can break
      // out of the block.
      FloatingActionButton floatingbutton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_card_view;
      LinearLayout layoutCardView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_transport_bg;
      View layoutTransportBg = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.theme_bg;
      ImageView themeBg = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip_view;
      ShimmerFrameLayout tvBottomTipView = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTipView == null) {
        break missingId;
      }

      id = R.id.tv_show_tip;
      TextView tvShowTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTip == null) {
        break missingId;
      }

      // The (View) cast cannot fail, so the only way bind fails is a missing required child;
      // rootView fills both rootLayout and rootView.
      return new ActivityMainBinding((View) rootView, bg, btnFocus, btnReverseRotate, btnRotate,
          clockView, floatingbutton, layoutCardView, layoutTransportBg, llTip, rlBottom, rootView,
          themeBg, tvBottomTip, tvBottomTipView, tvShowTip);
    }
    // Only lookups of required views break out, and each sets id just before its lookup, so id
    // always names a required view; if tv_show_tip is missing, for example, the message names
    // tv_show_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
