/*
 * Holds typed references to the views of dialog_countdown_square_detail: a cover image, title,
 * date, description and remaining labels, and add and close controls under a LinearLayout root.
 * Construction goes only through bind, reached directly or via inflate. It succeeds only when all
 * seven children are present.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class DialogCountdownSquareDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * add is an AppCompatButton, not a plain Button, so the layout's view with ID add must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatButton add;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final TextView title;

  private DialogCountdownSquareDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton add, @NonNull ImageButton close, @NonNull ImageView cover,
      @NonNull TextView date, @NonNull TextView description, @NonNull TextView remaining,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.close = close;
    this.cover = cover;
    this.date = date;
    this.description = description;
    this.remaining = remaining;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountdownSquareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountdownSquareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted here only for layout parameters. Attaching is a separate step, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_countdown_square_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountdownSquareDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID first and then looks it up. Storing first is what lets the code
    // after the block report the right name: a layout missing only cover breaks out with id equal
    // to R.id.cover.
    missingId: {
      id = R.id.add;
      AppCompatButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      // Reached only when all seven lookups returned non-null, which is what makes the @NonNull
      // annotations on the public fields hold.
      return new DialogCountdownSquareDetailBinding((LinearLayout) rootView, add, close, cover,
          date, description, remaining, title);
    }
    // A binding is never created with a null child; any missing view ends here in a
    // NullPointerException that names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
