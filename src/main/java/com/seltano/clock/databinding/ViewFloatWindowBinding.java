/*
 * Binds the floating window layout: a LinearLayout root holding back and close buttons. bind
 * resolves back, takes the root itself as bigWindowLayout, then resolves close, throwing with the
 * resource name of the first missing id. Both inflate overloads pass their inflated root to bind.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class ViewFloatWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button back;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout bigWindowLayout;

  @NonNull
  public final Button close;

  private ViewFloatWindowBinding(@NonNull LinearLayout rootView, @NonNull Button back,
      @NonNull LinearLayout bigWindowLayout, @NonNull Button close) {
    this.rootView = rootView;
    this.back = back;
    this.bigWindowLayout = bigWindowLayout;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment and binds the detached root.
   */
  @NonNull
  public static ViewFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflater returns the layout root that bind expects; attachment is
   * done afterwards by addView on a parent that must be non-null.
   */
  @NonNull
  public static ViewFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatWindowBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child lookup never inspects the
      // root; a root that is not a LinearLayout throws ClassCastException here, after back was
      // found.
      LinearLayout bigWindowLayout = (LinearLayout) rootView;

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // rootView and bigWindowLayout are passed as the same object.
      return new ViewFloatWindowBinding((LinearLayout) rootView, back, bigWindowLayout, close);
    }
    // id names back or close, whichever was checked first and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
