/*
 * Gives typed access to the views of the fragment_image_share layout: its LinearLayout root and
 * five child views. Both inflate overloads inflate the layout and then call bind, and bind can
 * also be given an already inflated view. bind looks up each id in a fixed order and creates the
 * binding only when all five are found; otherwise it throws an exception naming the first absent
 * id.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class FragmentImageShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundTarget;

  @NonNull
  public final AppCompatTextView cardBackground;

  @NonNull
  public final RecyclerView layoutRecyclerview;

  @NonNull
  public final AppCompatTextView pageBackground;

  @NonNull
  public final AppCompatImageButton selectAlbum;

  private FragmentImageShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundTarget, @NonNull AppCompatTextView cardBackground,
      @NonNull RecyclerView layoutRecyclerview, @NonNull AppCompatTextView pageBackground,
      @NonNull AppCompatImageButton selectAlbum) {
    this.rootView = rootView;
    this.backgroundTarget = backgroundTarget;
    this.cardBackground = cardBackground;
    this.layoutRecyclerview = layoutRecyclerview;
    this.pageBackground = pageBackground;
    this.selectAlbum = selectAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout params from a container and is
    // attached to nothing, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params, and attaching
    // stays false so bind receives the new view rather than the parent. When attachToParent is
    // true, parent must therefore be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_image_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageShareBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.background_target;
      LinearLayout backgroundTarget = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTarget == null) {
        break missingId;
      }

      id = R.id.card_background;
      AppCompatTextView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.layoutRecyclerview;
      RecyclerView layoutRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerview == null) {
        break missingId;
      }

      id = R.id.page_background;
      AppCompatTextView pageBackground = ViewBindings.findChildViewById(rootView, id);
      if (pageBackground == null) {
        break missingId;
      }

      id = R.id.select_album;
      AppCompatImageButton selectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (selectAlbum == null) {
        break missingId;
      }

      // This runs only after all five lookups succeeded, and the cast assumes the layout's root is
      // a LinearLayout; any other root type throws ClassCastException here.
      return new FragmentImageShareBinding((LinearLayout) rootView, backgroundTarget, cardBackground,
          layoutRecyclerview, pageBackground, selectAlbum);
    }
    // Example: if only select_album is absent, the first four lookups succeed, id holds
    // R.id.select_album at the break, and the message ends with a name of the form
    // package:id/select_album.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
