/*
 * Binds the item_dialog_sort layout, a LinearLayout root holding a single text view. inflate
 * delegates to bind, which looks up that one child. bind throws a NullPointerException naming its
 * id when the child is absent.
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

public final class ItemDialogSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDialogSortTitle;

  private ItemDialogSortBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDialogSortTitle) {
    this.rootView = rootView;
    this.itemDialogSortTitle = itemDialogSortTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. Attaching happens afterwards and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSortBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, the labeled block exits early only when item_dialog_sort_title
    // cannot be found.
    missingId: {
      id = R.id.item_dialog_sort_title;
      TextView itemDialogSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogSortTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new ItemDialogSortBinding((LinearLayout) rootView, itemDialogSortTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
