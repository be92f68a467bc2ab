/*
 * Inflates the view_toast layout, whose root is a single TextView, and wraps it. Both inflate
 * overloads pass the inflated root to bind, which does no child lookup and builds the binding
 * straight from the root.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltano.clock.R;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvToast;

  private ViewToastBinding(@NonNull TextView rootView, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the root joins it only through the addView below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView instead of failing later
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvToast is the root itself, so getRoot and tvToast return the same TextView; a root that is
    // not a TextView throws ClassCastException here.
    TextView tvToast = (TextView) rootView;

    return new ViewToastBinding((TextView) rootView, tvToast);
  }
}
