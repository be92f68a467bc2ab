/*
 * Holds typed references to the views of the activity_about layout. Both inflate methods and any
 * direct caller end in bind, which looks up each child by id and only then calls the private
 * constructor. The twenty public fields are final and set once, so a returned binding never has an
 * absent view. The root comes back through getRoot, typed as RelativeLayout.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.hjq.bar.TitleBar;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to RelativeLayout. It is private, so the root is read
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final ImageView idIcon;

  @NonNull
  public final ImageView ivArrowRight1;

  @NonNull
  public final ImageView ivWatchad;

  @NonNull
  public final RelativeLayout layoutContactCustomer;

  @NonNull
  public final RelativeLayout layoutExitUser;

  @NonNull
  public final ConstraintLayout layoutGotoDaynext;

  @NonNull
  public final ConstraintLayout layoutGotoFocustodo;

  @NonNull
  public final LinearLayout layoutLogo;

  @NonNull
  public final RelativeLayout layoutSupportUs;

  @NonNull
  public final RelativeLayout layoutUserPrivate;

  @NonNull
  public final RelativeLayout layoutUserTest;

  @NonNull
  public final RelativeLayout layoutYinsi;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBeian;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTitleTuijian;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView watchAdsTv1;

  @NonNull
  public final TextView watchAdsTv2;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has succeeded; it just stores each view.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull Switch btnSwitch,
      @NonNull ImageView idIcon, @NonNull ImageView ivArrowRight1, @NonNull ImageView ivWatchad,
      @NonNull RelativeLayout layoutContactCustomer, @NonNull RelativeLayout layoutExitUser,
      @NonNull ConstraintLayout layoutGotoDaynext, @NonNull ConstraintLayout layoutGotoFocustodo,
      @NonNull LinearLayout layoutLogo, @NonNull RelativeLayout layoutSupportUs,
      @NonNull RelativeLayout layoutUserPrivate, @NonNull RelativeLayout layoutUserTest,
      @NonNull RelativeLayout layoutYinsi, @NonNull TitleBar titleBar, @NonNull TextView tvBeian,
      @NonNull TextView tvMoney, @NonNull TextView tvTitleTuijian, @NonNull TextView tvVersion,
      @NonNull TextView watchAdsTv1, @NonNull TextView watchAdsTv2) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.idIcon = idIcon;
    this.ivArrowRight1 = ivArrowRight1;
    this.ivWatchad = ivWatchad;
    this.layoutContactCustomer = layoutContactCustomer;
    this.layoutExitUser = layoutExitUser;
    this.layoutGotoDaynext = layoutGotoDaynext;
    this.layoutGotoFocustodo = layoutGotoFocustodo;
    this.layoutLogo = layoutLogo;
    this.layoutSupportUs = layoutSupportUs;
    this.layoutUserPrivate = layoutUserPrivate;
    this.layoutUserTest = layoutUserTest;
    this.layoutYinsi = layoutYinsi;
    this.titleBar = titleBar;
    this.tvBeian = tvBeian;
    this.tvMoney = tvMoney;
    this.tvTitleTuijian = tvTitleTuijian;
    this.tvVersion = tvVersion;
    this.watchAdsTv1 = watchAdsTv1;
    this.watchAdsTv2 = watchAdsTv2;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes from the XML are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always with
    // attachToRoot false. With true, the inflater would return the parent rather than the inflated
    // root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, with id still
    // holding the id that failed. For example, if btn_switch and id_icon are found but
    // iv_arrow_right1 is not, the break leaves id at R.id.iv_arrow_right1 and the remaining
    // seventeen lookups never run.
    missingId: {
      id = R.id.btn_switch;
      // The generic return type of findChildViewById is inferred from the local variable, so no
      // cast is written. A view with this id but another class fails with ClassCastException
      // rather than giving null.
      Switch btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.id_icon;
      ImageView idIcon = ViewBindings.findChildViewById(rootView, id);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right1;
      ImageView ivArrowRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight1 == null) {
        break missingId;
      }

      id = R.id.iv_watchad;
      ImageView ivWatchad = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchad == null) {
        break missingId;
      }

      id = R.id.layout_contact_customer;
      RelativeLayout layoutContactCustomer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactCustomer == null) {
        break missingId;
      }

      id = R.id.layout_exit_user;
      RelativeLayout layoutExitUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutExitUser == null) {
        break missingId;
      }

      id = R.id.layout_goto_daynext;
      ConstraintLayout layoutGotoDaynext = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotoDaynext == null) {
        break missingId;
      }

      id = R.id.layout_goto_focustodo;
      ConstraintLayout layoutGotoFocustodo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotoFocustodo == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      LinearLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.layout_support_us;
      RelativeLayout layoutSupportUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupportUs == null) {
        break missingId;
      }

      id = R.id.layout_user_private;
      RelativeLayout layoutUserPrivate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserPrivate == null) {
        break missingId;
      }

      id = R.id.layout_user_test;
      RelativeLayout layoutUserTest = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserTest == null) {
        break missingId;
      }

      id = R.id.layout_yinsi;
      RelativeLayout layoutYinsi = ViewBindings.findChildViewById(rootView, id);
      if (layoutYinsi == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_beian;
      TextView tvBeian = ViewBindings.findChildViewById(rootView, id);
      if (tvBeian == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_title_tuijian;
      TextView tvTitleTuijian = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTuijian == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.watchAdsTv1;
      TextView watchAdsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (watchAdsTv1 == null) {
        break missingId;
      }

      id = R.id.watchAdsTv2;
      TextView watchAdsTv2 = ViewBindings.findChildViewById(rootView, id);
      if (watchAdsTv2 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast requires the root to be a
      // RelativeLayout, so a root of another type throws ClassCastException here even though every
      // child was found.
      return new ActivityAboutBinding((RelativeLayout) rootView, btnSwitch, idIcon, ivArrowRight1,
          ivWatchad, layoutContactCustomer, layoutExitUser, layoutGotoDaynext, layoutGotoFocustodo,
          layoutLogo, layoutSupportUs, layoutUserPrivate, layoutUserTest, layoutYinsi, titleBar,
          tvBeian, tvMoney, tvTitleTuijian, tvVersion, watchAdsTv1, watchAdsTv2);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
