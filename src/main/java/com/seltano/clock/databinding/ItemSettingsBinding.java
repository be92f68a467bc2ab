/*
 * Wraps a RelativeLayout-rooted settings row with a trailing ImageView and a name TextView,
 * exposing the root again as layoutMain. Either inflate overload delegates to bind, which looks up
 * iv_arrow_right, casts the root, then looks up tv_name. Construction succeeds only when both
 * children are found, leaving every field non-null.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

/** ViewBinding wrapper for item_settings.xml. */
public final class ItemSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * The root itself, not a nested layout: bind assigns the cast rootView here, so layoutMain and
   * getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final TextView tvName;

  private ItemSettingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrowRight,
      @NonNull RelativeLayout layoutMain, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.layoutMain = layoutMain;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent and therefore no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Arrow lookup comes first, so a missing arrow is reported as a missing ID even when the
      // root is also the wrong type.
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      // Placed between the two lookups: with a non-RelativeLayout root this throws
      // ClassCastException only after iv_arrow_right was found, and before tv_name is checked.
      RelativeLayout layoutMain = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSettingsBinding((RelativeLayout) rootView, ivArrowRight, layoutMain, tvName);
    }
    // id still holds the last ID assigned, which is the one whose lookup failed, so the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
