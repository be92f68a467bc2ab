/*
 * Wraps the activity_transparent_for_login layout, whose FrameLayout root has no child views
 * bound, so bind only checks and casts the root.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltano.clock.R;

public final class ActivityTransparentForLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityTransparentForLoginBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparentForLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparentForLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps root as the layout's own FrameLayout. addView attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transparent_for_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentForLoginBinding bind(@NonNull View rootView) {
    // No children are looked up, so this null check is the only validation. A root that is not a
    // FrameLayout fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityTransparentForLoginBinding((FrameLayout) rootView);
  }
}
