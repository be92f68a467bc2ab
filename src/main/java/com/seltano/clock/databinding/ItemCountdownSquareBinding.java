/*
 * Binds the item_countdown_square layout, rooted in a CardView, to one image view and four text
 * views. Both inflate overloads inflate without attaching and then call bind. bind finds each
 * child by id in the order category, cover, date, remaining, title. The first lookup that returns
 * null ends the search and throws a NullPointerException with that id's resource name, so a
 * returned binding never holds a null field.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

/**
 * Fields are final and set once by the private constructor, so the view references stay fixed for
 * the life of the binding.
 */
public final class ItemCountdownSquareBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final TextView title;

  private ItemCountdownSquareBinding(@NonNull CardView rootView, @NonNull TextView category,
      @NonNull ImageView cover, @NonNull TextView date, @NonNull TextView remaining,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.category = category;
    this.cover = cover;
    this.date = date;
    this.remaining = remaining;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountdownSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountdownSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends its layout params to the root. Attaching happens only below, when
    // attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.item_countdown_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountdownSquareBinding bind(@NonNull View rootView) {
    int id;
    // For example, if date is missing, category and cover are found first. The break leaves id as
    // R.id.date, and remaining and title are never searched.
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.remaining;
      TextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to CardView fails with ClassCastException for any other root type.
      return new ItemCountdownSquareBinding((CardView) rootView, category, cover, date, remaining,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
