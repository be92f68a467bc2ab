/*
 * Wraps the view tree of the dialog_widget_guide layout, holding its LinearLayout root and two
 * TextView children as final fields. The inflate overloads create the tree and pass its root to
 * bind. bind finds both children by id and returns a binding only when both exist, otherwise it
 * throws an exception naming the missing id.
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

public final class DialogWidgetGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView widgetGuideDesktopButton;

  @NonNull
  public final TextView widgetGuideStayButton;

  /**
   * Only bind creates instances, after both lookups have succeeded.
   */
  private DialogWidgetGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView widgetGuideDesktopButton, @NonNull TextView widgetGuideStayButton) {
    this.rootView = rootView;
    this.widgetGuideDesktopButton = widgetGuideDesktopButton;
    this.widgetGuideStayButton = widgetGuideStayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWidgetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the flag below decides that instead. If the flag is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_widget_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it holds the first missing child. If
    // widgetGuideDesktopButton is absent, widgetGuideStayButton is never searched and the message
    // names the desktop button.
    missingId: {
      id = R.id.widgetGuideDesktopButton;
      TextView widgetGuideDesktopButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetGuideDesktopButton == null) {
        break missingId;
      }

      id = R.id.widgetGuideStayButton;
      TextView widgetGuideStayButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetGuideStayButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new DialogWidgetGuideBinding((LinearLayout) rootView, widgetGuideDesktopButton,
          widgetGuideStayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
