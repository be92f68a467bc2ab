/*
 * Binds the views of the exchange-coupon layout to typed final fields, so callers can reach them
 * without looking each one up. Both inflate overloads end in bind, which can also be called
 * directly on a root that is already inflated. bind looks up each child by id in a fixed order and
 * throws at the first one that is absent. An instance can therefore exist only with every field
 * holding a view.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.hjq.bar.TitleBar;

public final class ActivityExchangeCouponBinding implements ViewBinding {
  /**
   * Root of the layout: the object given to bind, cast to ConstraintLayout, and what getRoot hands
   * back for use as content or for attaching.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText chageEt;

  @NonNull
  public final TextView exchangeTv;

  @NonNull
  public final ImageView ivAppraise;

  @NonNull
  public final ImageView ivArrowRight1;

  @NonNull
  public final ImageView ivArrowRight3;

  @NonNull
  public final ImageView ivWatchad;

  @NonNull
  public final ConstraintLayout layoutAppraise;

  @NonNull
  public final ConstraintLayout layoutTask;

  @NonNull
  public final ConstraintLayout layoutWatchAd;

  @NonNull
  public final ImageView taskTv;

  @NonNull
  public final TextView taskTvTitle;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAppraise;

  @NonNull
  public final TextView tvCallService;

  @NonNull
  public final TextView watchAdsTv1;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityExchangeCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText chageEt, @NonNull TextView exchangeTv, @NonNull ImageView ivAppraise,
      @NonNull ImageView ivArrowRight1, @NonNull ImageView ivArrowRight3,
      @NonNull ImageView ivWatchad, @NonNull ConstraintLayout layoutAppraise,
      @NonNull ConstraintLayout layoutTask, @NonNull ConstraintLayout layoutWatchAd,
      @NonNull ImageView taskTv, @NonNull TextView taskTvTitle, @NonNull TextView tipTv,
      @NonNull TitleBar titleBar, @NonNull TextView tvAppraise, @NonNull TextView tvCallService,
      @NonNull TextView watchAdsTv1) {
    this.rootView = rootView;
    this.chageEt = chageEt;
    this.exchangeTv = exchangeTv;
    this.ivAppraise = ivAppraise;
    this.ivArrowRight1 = ivArrowRight1;
    this.ivArrowRight3 = ivArrowRight3;
    this.ivWatchad = ivWatchad;
    this.layoutAppraise = layoutAppraise;
    this.layoutTask = layoutTask;
    this.layoutWatchAd = layoutWatchAd;
    this.taskTv = taskTv;
    this.taskTvTitle = taskTvTitle;
    this.tipTv = tipTv;
    this.titleBar = titleBar;
    this.tvAppraise = tvAppraise;
    this.tvCallService = tvCallService;
    this.watchAdsTv1 = watchAdsTv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout params are not generated for any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, so the returned root is the layout's own root and
    // not the parent. The parent is still passed so the root's layout params are made for it. When
    // attachToParent is true, the root is added by hand, and a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_exchange_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The success path returns from inside this labeled block, so the code after it runs only when
    // a break has left the block because a lookup returned null.
    missingId: {
      id = R.id.chageEt;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException.
      EditText chageEt = ViewBindings.findChildViewById(rootView, id);
      if (chageEt == null) {
        break missingId;
      }

      id = R.id.exchangeTv;
      TextView exchangeTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTv == null) {
        break missingId;
      }

      id = R.id.iv_appraise;
      ImageView ivAppraise = ViewBindings.findChildViewById(rootView, id);
      if (ivAppraise == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right1;
      ImageView ivArrowRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right3;
      ImageView ivArrowRight3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight3 == null) {
        break missingId;
      }

      id = R.id.iv_watchad;
      ImageView ivWatchad = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchad == null) {
        break missingId;
      }

      id = R.id.layout_appraise;
      ConstraintLayout layoutAppraise = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppraise == null) {
        break missingId;
      }

      id = R.id.layout_task;
      ConstraintLayout layoutTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask == null) {
        break missingId;
      }

      id = R.id.layout_watch_ad;
      ConstraintLayout layoutWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchAd == null) {
        break missingId;
      }

      id = R.id.taskTv;
      ImageView taskTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTv == null) {
        break missingId;
      }

      id = R.id.taskTv_title;
      TextView taskTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTvTitle == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_appraise;
      TextView tvAppraise = ViewBindings.findChildViewById(rootView, id);
      if (tvAppraise == null) {
        break missingId;
      }

      id = R.id.tv_call_service;
      TextView tvCallService = ViewBindings.findChildViewById(rootView, id);
      if (tvCallService == null) {
        break missingId;
      }

      id = R.id.watchAdsTv1;
      TextView watchAdsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (watchAdsTv1 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded; the cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      return new ActivityExchangeCouponBinding((ConstraintLayout) rootView, chageEt, exchangeTv,
          ivAppraise, ivArrowRight1, ivArrowRight3, ivWatchad, layoutAppraise, layoutTask,
          layoutWatchAd, taskTv, taskTvTitle, tipTv, titleBar, tvAppraise, tvCallService,
          watchAdsTv1);
    }
    // Turns the stored id into its full resource name, of the form package:id/entry, so the
    // message names the absent view. If several views are missing, only the earliest in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
