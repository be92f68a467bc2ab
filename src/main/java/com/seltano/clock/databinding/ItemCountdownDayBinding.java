/*
 * Binds the item_countdown_day layout, whose root is a SwipeMenuLayout, to six typed child views:
 * a button, a switch, a LinearLayout and three text views. Either inflate overload leads to bind,
 * which looks the children up in declaration order. bind stops at the first missing id and throws
 * a NullPointerException naming it. The private constructor is reached only after all six lookups
 * succeed, so every field of a returned binding is non-null.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * getRoot returns the SwipeMenuLayout type itself, so callers can use its methods without casting.
 */
public final class ItemCountdownDayBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final LinearLayout layoutCardView;

  @NonNull
  public final TextView tvDayRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private ItemCountdownDayBinding(@NonNull SwipeMenuLayout rootView, @NonNull Button btnDelete,
      @NonNull Switch btnSwitch, @NonNull LinearLayout layoutCardView,
      @NonNull TextView tvDayRight, @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSwitch = btnSwitch;
    this.layoutCardView = layoutCardView;
    this.tvDayRight = tvDayRight;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountdownDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated without parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountdownDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate returns the layout
    // root itself and bind receives it. addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_countdown_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountdownDayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id identifies the view that was not
    // found. For instance, a missing tv_day_right leaves id at R.id.tv_day_right, with the first
    // three views already resolved and the last two never searched.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Switch btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.layout_card_view;
      LinearLayout layoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardView == null) {
        break missingId;
      }

      id = R.id.tv_day_right;
      TextView tvDayRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root view that is not a
      // SwipeMenuLayout.
      return new ItemCountdownDayBinding((SwipeMenuLayout) rootView, btnDelete, btnSwitch,
          layoutCardView, tvDayRight, tvName, tvNumber);
    }
    // The message carries the resource name for the id rather than its number, which makes a
    // layout that lacks one of the views easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
