/*
 * Binds the views of the float_window_small layout to typed fields. inflate builds the view tree
 * and passes its root to bind, which finds the percent text view under that root. If percent is
 * absent, bind fails fast with a NullPointerException naming the missing ID. The root is cast to
 * LinearLayout, and smallWindowLayout is that same root object rather than a separate child.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

/** A view binding for resource R.layout.float_window_small. */
public final class FloatWindowSmallBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView percent;

  /**
   * Holds the root view itself, so this field and getRoot() return the same LinearLayout.
   */
  @NonNull public final LinearLayout smallWindowLayout;

  private FloatWindowSmallBinding(@NonNull LinearLayout rootView, @NonNull TextView percent,
      @NonNull LinearLayout smallWindowLayout) {
    this.rootView = rootView;
    this.percent = percent;
    this.smallWindowLayout = smallWindowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the inflater only takes layout parameters from parent
    // and returns the new root rather than parent; attaching happens just below.
    View root = inflater.inflate(R.layout.float_window_small, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowSmallBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing child view can be reported by name.
    int id;
    missingId: {
      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      // No lookup is made here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout smallWindowLayout = (LinearLayout) rootView;

      return new FloatWindowSmallBinding((LinearLayout) rootView, percent, smallWindowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
