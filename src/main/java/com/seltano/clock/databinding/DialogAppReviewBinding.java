/*
 * Binds dialog_app_review, a ScrollView holding two text buttons, a later one and a support one.
 * inflate builds the tree, and bind finds both buttons by ID, throwing a NullPointerException that
 * names the first one missing.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class DialogAppReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the two buttons are found below it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnReviewLater;

  @NonNull
  public final TextView btnReviewSupport;

  private DialogAppReviewBinding(@NonNull ScrollView rootView, @NonNull TextView btnReviewLater,
      @NonNull TextView btnReviewSupport) {
    this.rootView = rootView;
    this.btnReviewLater = btnReviewLater;
    this.btnReviewSupport = btnReviewSupport;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup; if btn_review_later is found but btn_review_support is not,
    // the break leaves id at btn_review_support and the message names it.
    missingId: {
      id = R.id.btn_review_later;
      TextView btnReviewLater = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewLater == null) {
        break missingId;
      }

      id = R.id.btn_review_support;
      TextView btnReviewSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewSupport == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ScrollView.
      return new DialogAppReviewBinding((ScrollView) rootView, btnReviewLater, btnReviewSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
