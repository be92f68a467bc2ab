/*
 * Binds the fragment_font_share layout, whose RelativeLayout root must contain a RecyclerView with
 * ID layout_recyclerview. inflate builds and optionally attaches the view tree, then passes the
 * root to bind. bind looks up that one child and wraps it with the root, or throws a
 * NullPointerException naming the ID when it is absent.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

/** A view binding for resource R.layout.fragment_font_share. */
public final class FragmentFontShareBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final RecyclerView layoutRecyclerview;

  private FragmentFontShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView layoutRecyclerview) {
    this.rootView = rootView;
    this.layoutRecyclerview = layoutRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent; parent
    // still supplies layout parameters when given.
    View root = inflater.inflate(R.layout.fragment_font_share, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontShareBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing child view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_recyclerview;
      RecyclerView layoutRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerview == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a RelativeLayout; the RecyclerView has
      // already been checked for null.
      return new FragmentFontShareBinding((RelativeLayout) rootView, layoutRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
