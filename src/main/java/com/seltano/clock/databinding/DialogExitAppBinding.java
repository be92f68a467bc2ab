/*
 * Binds dialog_exit_app, whose RelativeLayout root holds two buttons in a button row, a title,
 * close and share images, the exitAdView container and the tvXiaohua text view. The static inflate
 * overloads create the tree and pass it to bind. bind finds all eight children by ID and only then
 * builds the object. A missing child raises an exception rather than producing a partial binding.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class DialogExitAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  /**
   * exitAdView and layoutButton are LinearLayout containers, so code can add child views to them
   * through the usual ViewGroup methods.
   */
  @NonNull
  public final LinearLayout exitAdView;

  @NonNull
  public final TextView exitAppTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShareJoy;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final TextView tvXiaohua;

  private DialogExitAppBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull LinearLayout exitAdView, @NonNull TextView exitAppTitle,
      @NonNull ImageView ivClose, @NonNull ImageView ivShareJoy, @NonNull LinearLayout layoutButton,
      @NonNull TextView tvXiaohua) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.exitAdView = exitAdView;
    this.exitAppTitle = exitAppTitle;
    this.ivClose = ivClose;
    this.ivShareJoy = ivShareJoy;
    this.layoutButton = layoutButton;
    this.tvXiaohua = tvXiaohua;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root; every child field points into this same tree.
    return rootView;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent and ignores layout parameters
    // declared on it in XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in field order. If, say, exit_ad_view is absent, btn_left and btn_right
    // are found first, and id is then R.id.exit_ad_view when the break fires.
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_share_joy;
      ImageView ivShareJoy = ViewBindings.findChildViewById(rootView, id);
      if (ivShareJoy == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.tv_xiaohua;
      TextView tvXiaohua = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaohua == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, and the eight found views are passed in the
      // constructor's parameter order.
      return new DialogExitAppBinding((RelativeLayout) rootView, btnLeft, btnRight, exitAdView,
          exitAppTitle, ivClose, ivShareJoy, layoutButton, tvXiaohua);
    }
    // getResourceName resolves the ID against the root's resources, so the message names the
    // layout entry, for example "<package>:id/tv_xiaohua".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
