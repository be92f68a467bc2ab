/*
 * Binds the activity_countdown_day layout: two Lottie animation views, a title row, a
 * RecyclerView, the title bar and three text views under a RelativeLayout root. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves the eight children in a
 * fixed order and returns a binding only when every one is present. The first missing id ends the
 * lookups and is reported by name in a NullPointerException.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.seltano.clock.R;
import com.hjq.bar.TitleBar;

public final class ActivityCountdownDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both Lottie fields must be LottieAnimationView instances in the layout, because bind assigns
   * each lookup result to a LottieAnimationView local.
   */
  @NonNull
  public final LottieAnimationView layoutCountdownRunLottie;

  @NonNull
  public final LottieAnimationView layoutCountdownTimeLottie;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * The RecyclerView found by id listview; the binding only exposes it and sets neither an adapter
   * nor a layout manager.
   */
  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTips;

  private ActivityCountdownDayBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView layoutCountdownRunLottie,
      @NonNull LottieAnimationView layoutCountdownTimeLottie, @NonNull LinearLayout layoutTitle,
      @NonNull RecyclerView listview, @NonNull TitleBar titleBar, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.layoutCountdownRunLottie = layoutCountdownRunLottie;
    this.layoutCountdownTimeLottie = layoutCountdownTimeLottie;
    this.layoutTitle = layoutTitle;
    this.listview = listview;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountdownDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent means the root is returned detached and its XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountdownDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root by hand when asked, so bind gets the inflated
    // root, not the parent. attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_countdown_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountdownDayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Every failed check breaks out with id still set to the id that failed. Example: if the two
    // Lottie views and layout_title resolve but listview does not, the message names listview, and
    // later ids such as tv_desc are never looked up.
    missingId: {
      id = R.id.layout_countdown_run_lottie;
      LottieAnimationView layoutCountdownRunLottie = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdownRunLottie == null) {
        break missingId;
      }

      id = R.id.layout_countdown_time_lottie;
      LottieAnimationView layoutCountdownTimeLottie = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdownTimeLottie == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked at run time, so any other root class throws
      // ClassCastException even after all lookups succeeded.
      return new ActivityCountdownDayBinding((RelativeLayout) rootView, layoutCountdownRunLottie,
          layoutCountdownTimeLottie, layoutTitle, listview, titleBar, tvDesc, tvName, tvTips);
    }
    // Reached only via a break. getResourceName maps the stored int id to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
