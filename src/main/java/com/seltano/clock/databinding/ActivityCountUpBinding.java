/*
 * Binds the activity_count_up layout to typed view references. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each required child by id and hands them, with
 * the root cast to RelativeLayout, to the private constructor. A missing child makes bind throw
 * rather than return a partly filled object.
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
import com.seltano.clock.view.countuptime.CountupView;
import com.hjq.bar.TitleBar;

public final class ActivityCountUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final CountupView cvCountupViewTest2;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTip;

  private ActivityCountUpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnReset,
      @NonNull ImageView btnStart, @NonNull CountupView cvCountupViewTest2,
      @NonNull LinearLayout layoutAd, @NonNull TitleBar titleBar, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnStart = btnStart;
    this.cvCountupViewTest2 = cvCountupViewTest2;
    this.layoutAd = layoutAd;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root params are not resolved against any container, and the
    // returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root itself afterwards, so bind
    // receives the inflated root rather than the parent. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_count_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountUpBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the error path. The checks
    // run in a fixed order, so only the first missing id is reported. Example: if btn_reset and
    // btn_start resolve but cv_CountupViewTest2 does not, id still holds R.id.cv_CountupViewTest2
    // at the break.
    missingId: {
      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cv_CountupViewTest2;
      CountupView cvCountupViewTest2 = ViewBindings.findChildViewById(rootView, id);
      if (cvCountupViewTest2 == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast is checked at run time, so a root that is not a RelativeLayout throws
      // ClassCastException here, after all children were found.
      return new ActivityCountUpBinding((RelativeLayout) rootView, btnReset, btnStart,
          cvCountupViewTest2, layoutAd, titleBar, tvTip);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
