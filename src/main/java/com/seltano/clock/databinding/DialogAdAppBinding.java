/*
 * Binds dialog_ad_app, a RelativeLayout dialog with two text buttons, a close icon, a title,
 * another text view and a LinearLayout container. inflate creates the tree and passes it to bind.
 * bind looks the six children up in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. No view is optional, so a returned binding has every field
 * set.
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

public final class DialogAdAppBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the public fields are all descendants of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final LinearLayout exitAdView;

  @NonNull
  public final TextView exitAppTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvXiaohua;

  private DialogAdAppBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull LinearLayout exitAdView,
      @NonNull TextView exitAppTitle, @NonNull ImageView ivClose, @NonNull TextView tvXiaohua) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.exitAdView = exitAdView;
    this.exitAppTitle = exitAppTitle;
    this.ivClose = ivClose;
    this.tvXiaohua = tvXiaohua;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the inflated root, while attaching is done
    // separately below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ad_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so the break leaves id at the failing view; for
    // example, if btn_left and btn_right exist but exit_ad_view does not, the message names
    // exit_ad_view and later IDs are never searched.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.exit_ad_view;
      LinearLayout exitAdView = ViewBindings.findChildViewById(rootView, id);
      if (exitAdView == null) {
        break missingId;
      }

      id = R.id.exit_app_title;
      TextView exitAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (exitAppTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_xiaohua;
      TextView tvXiaohua = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaohua == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new DialogAdAppBinding((RelativeLayout) rootView, btnLeft, btnRight, exitAdView,
          exitAppTitle, ivClose, tvXiaohua);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
