/*
 * Holds typed references to the four views of the activity_contact_customer layout, including a
 * MaterialButton, under a RelativeLayout root. Either inflate method inflates the layout and calls
 * bind. bind finds each child by id and constructs the binding only when all of them exist,
 * otherwise throwing with the missing id's name.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.google.android.material.button.MaterialButton;
import com.hjq.bar.TitleBar;

public final class ActivityContactCustomerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btSaveQr;

  @NonNull
  public final RelativeLayout layoutJoinQq;

  @NonNull
  public final LinearLayout layoutLogo;

  @NonNull
  public final TitleBar titleBar;

  private ActivityContactCustomerBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btSaveQr, @NonNull RelativeLayout layoutJoinQq,
      @NonNull LinearLayout layoutLogo, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btSaveQr = btSaveQr;
    this.layoutJoinQq = layoutJoinQq;
    this.layoutLogo = layoutLogo;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind searches the layout root, not the parent;
    // attaching, if requested, is done next.
    View root = inflater.inflate(R.layout.activity_contact_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactCustomerBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out with id still set. For example, a missing layout_logo leaves id
    // at R.id.layout_logo, and title_bar is never looked up.
    missingId: {
      id = R.id.bt_save_qr;
      MaterialButton btSaveQr = ViewBindings.findChildViewById(rootView, id);
      if (btSaveQr == null) {
        break missingId;
      }

      id = R.id.layout_join_qq;
      RelativeLayout layoutJoinQq = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinQq == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      LinearLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityContactCustomerBinding((RelativeLayout) rootView, btSaveQr, layoutJoinQq,
          layoutLogo, titleBar);
    }
    // The numeric id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
