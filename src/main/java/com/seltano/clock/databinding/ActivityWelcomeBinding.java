/*
 * Binds the activity_welcome layout, exposing its logo image, splash banner, splash container,
 * splash text and an inner RelativeLayout as fields. inflate builds the tree and hands it to bind.
 * bind resolves each child ID in order and throws on the first required one that is missing.
 * getRoot returns the plain View it was given, which is separate from the rootView field.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Whatever view bind received; getRoot returns this, not the rootView field.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView ivLogo;

  /**
   * May be null: bind stores whatever the lookup returns without a check, so callers must test it
   * before use.
   */
  @Nullable
  public final LinearLayout logoContainer;

  /**
   * A child found below the root by the root_view ID, not the root itself.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView splashBanner;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView tvSplashText;

  private ActivityWelcomeBinding(@NonNull View root, @NonNull ImageView ivLogo,
      @Nullable LinearLayout logoContainer, @NonNull RelativeLayout rootView,
      @NonNull ImageView splashBanner, @NonNull FrameLayout splashContainer,
      @NonNull TextView tvSplashText) {
    this.root = root;
    this.ivLogo = ivLogo;
    this.logoContainer = logoContainer;
    this.rootView = rootView;
    this.splashBanner = splashBanner;
    this.splashContainer = splashContainer;
    this.tvSplashText = tvSplashText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; if attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // No null check here, so a layout without logo_container still binds; id is overwritten
      // next, so this ID never reaches the error message.
      id = R.id.logo_container;
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.root_view;
      // Named with a trailing underscore because the parameter already uses rootView.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.splash_banner;
      ImageView splashBanner = ViewBindings.findChildViewById(rootView, id);
      if (splashBanner == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.tv_splash_text;
      TextView tvSplashText = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashText == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding(rootView, ivLogo, logoContainer, rootView_, splashBanner,
          splashContainer, tvSplashText);
    }
    // getResourceName turns the last ID tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
