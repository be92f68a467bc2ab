/*
 * Binds the title bar layout: a RelativeLayout root with a left container and image, a right
 * container, image and text, and two title texts. bind looks up seven child ids in sequence,
 * reuses the root itself as titlebarRoot, and constructs the binding only when every child is
 * present. Otherwise it throws with the resource name of the first missing id. Both inflate
 * overloads create the root and route it through bind.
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

/**
 * Every field is final and fixed at construction; the binding holds references to the views and no
 * other state.
 */
public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleBarCenterTitle;

  @NonNull
  public final ImageView titlebarLeftimage;

  @NonNull
  public final RelativeLayout titlebarLeftlayout;

  @NonNull
  public final ImageView titlebarRightimage;

  @NonNull
  public final RelativeLayout titlebarRightlayout;

  @NonNull
  public final TextView titlebarRighttext;

  /**
   * Refers to the same object as rootView; it is exposed as a public field, while rootView is
   * reached only through getRoot.
   */
  @NonNull
  public final RelativeLayout titlebarRoot;

  @NonNull
  public final TextView titlebarTitle;

  private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleBarCenterTitle,
      @NonNull ImageView titlebarLeftimage, @NonNull RelativeLayout titlebarLeftlayout,
      @NonNull ImageView titlebarRightimage, @NonNull RelativeLayout titlebarRightlayout,
      @NonNull TextView titlebarRighttext, @NonNull RelativeLayout titlebarRoot,
      @NonNull TextView titlebarTitle) {
    this.rootView = rootView;
    this.titleBarCenterTitle = titleBarCenterTitle;
    this.titlebarLeftimage = titlebarLeftimage;
    this.titlebarLeftlayout = titlebarLeftlayout;
    this.titlebarRightimage = titlebarRightimage;
    this.titlebarRightlayout = titlebarRightlayout;
    this.titlebarRighttext = titlebarRighttext;
    this.titlebarRoot = titlebarRoot;
    this.titlebarTitle = titlebarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root's layout_ attributes get no container to apply
   * to.
   */
  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so the inflater returns the title bar root itself, which bind
   * needs; attachment is done afterwards with addView on the parent.
   */
  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    missingId: {
      // Checked first, so a layout lacking several ids reports title_bar_center_title before any
      // of the others.
      id = R.id.title_bar_center_title;
      TextView titleBarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCenterTitle == null) {
        break missingId;
      }

      id = R.id.titlebar_leftimage;
      ImageView titlebarLeftimage = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLeftimage == null) {
        break missingId;
      }

      id = R.id.titlebar_leftlayout;
      RelativeLayout titlebarLeftlayout = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLeftlayout == null) {
        break missingId;
      }

      id = R.id.titlebar_rightimage;
      ImageView titlebarRightimage = ViewBindings.findChildViewById(rootView, id);
      if (titlebarRightimage == null) {
        break missingId;
      }

      id = R.id.titlebar_rightlayout;
      RelativeLayout titlebarRightlayout = ViewBindings.findChildViewById(rootView, id);
      if (titlebarRightlayout == null) {
        break missingId;
      }

      id = R.id.titlebar_righttext;
      TextView titlebarRighttext = ViewBindings.findChildViewById(rootView, id);
      if (titlebarRighttext == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched for, because the child lookup never
      // inspects the root view; placing the cast between lookups does not change which missing id
      // gets reported.
      RelativeLayout titlebarRoot = (RelativeLayout) rootView;

      id = R.id.titlebar_title;
      TextView titlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarTitle == null) {
        break missingId;
      }

      // rootView and titlebarRoot are passed as the same object, so both fields refer to one view.
      return new TitleBarBinding((RelativeLayout) rootView, titleBarCenterTitle, titlebarLeftimage,
          titlebarLeftlayout, titlebarRightimage, titlebarRightlayout, titlebarRighttext,
          titlebarRoot, titlebarTitle);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
