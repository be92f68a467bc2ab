/*
 * Binds dialog_bottom_mask_removead, a LinearLayout dialog with a Lottie animation view, two
 * buttons and a close icon. Either inflate overload produces the view tree and hands it to bind.
 * bind checks all four children in order and throws on the first missing one, so a returned
 * binding has every field set.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.seltano.clock.R;

public final class DialogBottomMaskRemoveadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library; the binding only holds the reference.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btGotoTask;

  @NonNull
  public final Button btGotoVideo;

  @NonNull
  public final ImageView ivClose;

  private DialogBottomMaskRemoveadBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btGotoTask,
      @NonNull Button btGotoVideo, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btGotoTask = btGotoTask;
    this.btGotoVideo = btGotoVideo;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMaskRemoveadBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMaskRemoveadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_mask_removead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMaskRemoveadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run animation_view, bt_goto_task, bt_goto_video, iv_close; id keeps the current one,
    // so if bt_goto_video is absent the message names it and iv_close is never searched.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bt_goto_task;
      Button btGotoTask = ViewBindings.findChildViewById(rootView, id);
      if (btGotoTask == null) {
        break missingId;
      }

      id = R.id.bt_goto_video;
      Button btGotoVideo = ViewBindings.findChildViewById(rootView, id);
      if (btGotoVideo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new DialogBottomMaskRemoveadBinding((LinearLayout) rootView, animationView, btGotoTask,
          btGotoVideo, ivClose);
    }
    // getResourceName turns the int ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
