/*
 * Binds the seven named child views of the fragment_clock_widget layout, under a ScrollView root,
 * to public final fields. Both inflate paths end in bind, which looks the IDs up one at a time in
 * a fixed order. The binding is built only when every lookup succeeds. The first lookup that
 * returns null jumps out of the labeled block, and the ID left in id becomes a resource name in
 * the exception message, so later IDs are never checked.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

/** A view binding for resource R.layout.fragment_clock_widget. */
public final class FragmentClockWidgetBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;

  /**
   * Like every field here, this is set only by the constructor, so the references stay fixed for
   * the life of the binding.
   */
  @NonNull public final LinearLayout addWidgetButton;

  @NonNull public final TextView addWidgetButtonText;

  @NonNull public final TextView addWidgetHelp;

  @NonNull public final ImageView widgetIcon;

  @NonNull public final FrameLayout widgetPreviewContainer;

  @NonNull public final TextView widgetStatus;

  @NonNull public final TextView widgetTitle;

  private FragmentClockWidgetBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addWidgetButton, @NonNull TextView addWidgetButtonText,
      @NonNull TextView addWidgetHelp, @NonNull ImageView widgetIcon,
      @NonNull FrameLayout widgetPreviewContainer, @NonNull TextView widgetStatus,
      @NonNull TextView widgetTitle) {
    this.rootView = rootView;
    this.addWidgetButton = addWidgetButton;
    this.addWidgetButtonText = addWidgetButtonText;
    this.addWidgetHelp = addWidgetHelp;
    this.widgetIcon = widgetIcon;
    this.widgetPreviewContainer = widgetPreviewContainer;
    this.widgetStatus = widgetStatus;
    this.widgetTitle = widgetTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClockWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), which gives a detached root with no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClockWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_clock_widget, parent, false);
    // When attachToParent is true, a null parent throws NullPointerException on addView. The view
    // is added after inflation so that bind still receives the inflated ScrollView rather than the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClockWidgetBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing child view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if both addWidgetHelp
      // and widgetTitle are absent, the message names only addWidgetHelp.
      id = R.id.addWidgetButton;
      LinearLayout addWidgetButton = ViewBindings.findChildViewById(rootView, id);
      if (addWidgetButton == null) {
        break missingId;
      }

      id = R.id.addWidgetButtonText;
      TextView addWidgetButtonText = ViewBindings.findChildViewById(rootView, id);
      if (addWidgetButtonText == null) {
        break missingId;
      }

      id = R.id.addWidgetHelp;
      TextView addWidgetHelp = ViewBindings.findChildViewById(rootView, id);
      if (addWidgetHelp == null) {
        break missingId;
      }

      id = R.id.widgetIcon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.widgetPreviewContainer;
      FrameLayout widgetPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetPreviewContainer == null) {
        break missingId;
      }

      id = R.id.widgetStatus;
      TextView widgetStatus = ViewBindings.findChildViewById(rootView, id);
      if (widgetStatus == null) {
        break missingId;
      }

      id = R.id.widgetTitle;
      TextView widgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      // All seven lookups passed; the cast to ScrollView throws ClassCastException if the root is
      // another view type.
      return new FragmentClockWidgetBinding((ScrollView) rootView, addWidgetButton,
          addWidgetButtonText, addWidgetHelp, widgetIcon, widgetPreviewContainer, widgetStatus,
          widgetTitle);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
