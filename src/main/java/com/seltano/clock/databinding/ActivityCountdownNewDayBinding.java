/*
 * Binds the three views of the new countdown day layout: a fragment container, a title bar and a
 * tab row. The inflate overloads build the layout and pass its root to bind. bind looks up each
 * child in order and either builds the binding or throws with the name of the first missing id.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

public final class ActivityCountdownNewDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TabLayout topTabs;

  private ActivityCountdownNewDayBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TitleBar titleBar,
      @NonNull TabLayout topTabs) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
    this.topTabs = topTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountdownNewDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountdownNewDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that inflate returns the layout root, not the parent.
    // When attachToParent is true, the root is added to the parent by hand, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_countdown_new_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountdownNewDayBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out of this block to the shared throw. Because id is assigned
    // before every lookup, it names the view that was not found.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_tabs;
      TabLayout topTabs = ViewBindings.findChildViewById(rootView, id);
      if (topTabs == null) {
        break missingId;
      }

      // The RelativeLayout cast means the layout's top element must be a RelativeLayout. Any other
      // type fails with ClassCastException before the binding exists.
      return new ActivityCountdownNewDayBinding((RelativeLayout) rootView, fragmentContainer,
          titleBar, topTabs);
    }
    // getResourceName gives the readable id name for the error. The NullPointerException replaces
    // a null return, so callers of bind never receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
