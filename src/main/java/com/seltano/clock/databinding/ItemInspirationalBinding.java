/*
 * Binds the item_inspirational layout, a ConstraintLayout root, to typed fields. The fields cover
 * the root itself, an image view, two text views and a plain View. Both inflate overloads lead to
 * bind, which casts the root first and then resolves the four children by id. bind throws a
 * NullPointerException with the resource name of the first child that is missing. Fields are
 * filled only after all lookups succeed, so none is null.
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

public final class ItemInspirationalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root cast rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDefaultBadge;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so any view type with that id is accepted.
   */
  @NonNull
  public final View viewAccentBar;

  private ItemInspirationalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull ImageView ivDelete,
      @NonNull TextView tvDefaultBadge, @NonNull TextView tvName, @NonNull View viewAccentBar) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivDelete = ivDelete;
    this.tvDefaultBadge = tvDefaultBadge;
    this.tvName = tvName;
    this.viewAccentBar = viewAccentBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspirationalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspirationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, and a non-null parent only lends layout params.
    // attachToParent true requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.item_inspirational, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspirationalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if every child is present.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      // id is set before each search. If tv_name is missing, ivDelete and tvDefaultBadge are
      // already found and the break leaves id at R.id.tv_name.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_default_badge;
      TextView tvDefaultBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultBadge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_accent_bar;
      View viewAccentBar = ViewBindings.findChildViewById(rootView, id);
      if (viewAccentBar == null) {
        break missingId;
      }

      return new ItemInspirationalBinding((ConstraintLayout) rootView, itemRoot, ivDelete,
          tvDefaultBadge, tvName, viewAccentBar);
    }
    // Reached only by a break from a child lookup, never from the root cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
