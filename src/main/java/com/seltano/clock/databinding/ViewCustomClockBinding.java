/*
 * Binds the custom clock layout: a FrameLayout root holding one FrameLayout child with the id
 * container. bind requires that child and throws with its resource name when it is absent; both
 * inflate overloads go through bind.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class ViewCustomClockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view distinct from rootView: the lookup checks only the views below the root, so a root
   * carrying this id would still count as missing.
   */
  @NonNull
  public final FrameLayout container;

  private ViewCustomClockBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; it must be non-null when
   * attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ViewCustomClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomClockBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Both the root and the child are cast to FrameLayout; a root of another type throws
      // ClassCastException here.
      return new ViewCustomClockBinding((FrameLayout) rootView, container);
    }
    // Reached only when the container lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
