/*
 * Binds the item_clock_theme layout to typed fields so callers do not repeat view lookups. Both
 * inflate overloads end in bind. bind finds five child views by id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException with its resource name. A binding
 * is built only after every lookup succeeds, so each public field is non-null. The root must be a
 * ConstraintLayout or the cast in bind fails.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

/**
 * Holds the root view and its five children. Instances come only from bind, because the
 * constructor is private.
 */
public final class ItemClockThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView freeTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView needVipIv;

  @NonNull
  public final ImageView selectedIv;

  private ItemClockThemeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView freeTv,
      @NonNull ImageView iconIv, @NonNull TextView nameTv, @NonNull ImageView needVipIv,
      @NonNull ImageView selectedIv) {
    this.rootView = rootView;
    this.freeTv = freeTv;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.needVipIv = needVipIv;
    this.selectedIv = selectedIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the returned view is the layout's own root,
    // which bind needs, and not the parent. A given parent only supplies layout params. Attaching
    // happens by hand afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_clock_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockThemeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id being searched for. For example, if freeTv and iconIv are found but nameTv is
    // not, id is R.id.nameTv when the block exits.
    missingId: {
      id = R.id.freeTv;
      TextView freeTv = ViewBindings.findChildViewById(rootView, id);
      if (freeTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.needVipIv;
      ImageView needVipIv = ViewBindings.findChildViewById(rootView, id);
      if (needVipIv == null) {
        break missingId;
      }

      id = R.id.selectedIv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      return new ItemClockThemeBinding((ConstraintLayout) rootView, freeTv, iconIv, nameTv,
          needVipIv, selectedIv);
    }
    // Reached only by a break, so id names the first missing view. getResourceName turns the int
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
