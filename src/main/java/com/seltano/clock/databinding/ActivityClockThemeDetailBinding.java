/*
 * Holds typed references to the eight views of the activity_clock_theme_detail layout under a
 * ConstraintLayout root, including a ClockContentView. The inflate overloads inflate the layout
 * and hand the root to bind. bind either returns a fully populated binding or throws
 * NullPointerException naming the first id it could not find.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.seltano.clock.view.clocktheme.ClockContentView;
import com.hjq.bar.TitleBar;

public final class ActivityClockThemeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final TextView buttonTv;

  @NonNull
  public final ClockContentView clockView;

  @NonNull
  public final ImageView themeBg;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Reached only from bind, after every view was found; the constructor stores each reference.
   */
  private ActivityClockThemeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ConstraintLayout bottomCl, @NonNull TextView buttonTv,
      @NonNull ClockContentView clockView, @NonNull ImageView themeBg, @NonNull ImageView tipIv,
      @NonNull TextView tipTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomCl = bottomCl;
    this.buttonTv = buttonTv;
    this.clockView = clockView;
    this.themeBg = themeBg;
    this.tipIv = tipIv;
    this.tipTv = tipTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root. With
    // attachToParent true, the root is added to parent by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_clock_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockThemeDetailBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    // Each break jumps to the throw with id set to the lookup that failed. For example, if bg,
    // bottomCl and buttonTv are found but clockView is not, id stays R.id.clockView and themeBg,
    // tipIv, tipTv and titleBar are never looked up.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomCl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.buttonTv;
      TextView buttonTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonTv == null) {
        break missingId;
      }

      id = R.id.clockView;
      ClockContentView clockView = ViewBindings.findChildViewById(rootView, id);
      if (clockView == null) {
        break missingId;
      }

      id = R.id.themeBg;
      ImageView themeBg = ViewBindings.findChildViewById(rootView, id);
      if (themeBg == null) {
        break missingId;
      }

      id = R.id.tipIv;
      ImageView tipIv = ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // R.id.titleBar is a different constant from the R.id.title_bar used by the other bindings,
      // so renaming either id in XML breaks the lookup.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new ActivityClockThemeDetailBinding((ConstraintLayout) rootView, bg, bottomCl,
          buttonTv, clockView, themeBg, tipIv, tipTv, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
