/*
 * Wraps a LinearLayout-rooted settings cell with a Switch and a name TextView, both located by ID
 * beneath the root. Either inflate overload delegates to bind, which checks btn_switch and then
 * tv_name and throws on the first one absent. A returned binding therefore always holds both
 * views.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

/** ViewBinding wrapper for item_settings_grid.xml. */
public final class ItemSettingsGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An android.widget.Switch; the lookup is typed to it, so whatever view carries btn_switch must
   * be a Switch.
   */
  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final TextView tvName;

  private ItemSettingsGridBinding(@NonNull LinearLayout rootView, @NonNull Switch btnSwitch,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; the root is attached through addView, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first, so a break leaves id pointing at the child that was missing,
    // for instance tv_name when only the switch is present.
    missingId: {
      id = R.id.btn_switch;
      Switch btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed.
      return new ItemSettingsGridBinding((LinearLayout) rootView, btnSwitch, tvName);
    }
    // Converts the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
