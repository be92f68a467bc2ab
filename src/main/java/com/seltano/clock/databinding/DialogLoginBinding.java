/*
 * Gives the login dialog typed access to its check box, five images and two texts. inflate()
 * builds the layout and passes its root to bind(), which looks up the eight children by id in a
 * fixed order and builds the binding only when every one is found; the first missing id ends the
 * lookup with an exception. A caller that already holds the inflated tree can call bind()
 * directly, as long as its root is a LinearLayout.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

/**
 * Holds the views of layout dialog_login: the two login methods, the agreement box and the login button.
 */
public final class DialogLoginBinding implements ViewBinding {
  /**
   * Root of the dialog layout, returned by getRoot() to be set as the dialog's content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final ImageView qqLogoIv;

  @NonNull
  public final ImageView qqSelectIv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final ImageView wxLogoIv;

  @NonNull
  public final ImageView wxSelectIv;

  private DialogLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox,
      @NonNull ImageView closeIv,
      @NonNull TextView loginTv,
      @NonNull ImageView qqLogoIv,
      @NonNull ImageView qqSelectIv,
      @NonNull TextView tipTv,
      @NonNull ImageView wxLogoIv,
      @NonNull ImageView wxSelectIv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.closeIv = closeIv;
    this.loginTv = loginTv;
    this.qqLogoIv = qqLogoIv;
    this.qqSelectIv = qqSelectIv;
    this.tipTv = tipTv;
    this.wxLogoIv = wxLogoIv;
    this.wxSelectIv = wxSelectIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for dialogs: there is no parent, so the root gets no layout params until the dialog
   * or caller supplies them.
   */
  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout's own root, which
    // bind() needs; attaching, when asked for, happens just below.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that view's id; reaching the return
    // means all eight views exist.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.qqLogoIv;
      ImageView qqLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (qqLogoIv == null) {
        break missingId;
      }

      id = R.id.qqSelectIv;
      ImageView qqSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (qqSelectIv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.wxLogoIv;
      ImageView wxLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (wxLogoIv == null) {
        break missingId;
      }

      id = R.id.wxSelectIv;
      ImageView wxSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (wxSelectIv == null) {
        break missingId;
      }

      return new DialogLoginBinding((LinearLayout) rootView,
          checkBox,
          closeIv,
          loginTv,
          qqLogoIv,
          qqSelectIv,
          tipTv,
          wxLogoIv,
          wxSelectIv);
    }
    // getResourceName gives the full name, e.g. com.seltano.clock:id/checkBox, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
