/*
 * Wraps the view tree of the dialog_sort layout, holding its LinearLayout root, three RadioButtons
 * and one TextView as final fields. The inflate overloads create the tree and pass its root to
 * bind. bind resolves each child by id and returns a binding only when all four exist, so no field
 * of a returned instance is null.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class DialogSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton idDialogSortRbLife;

  @NonNull
  public final RadioButton idDialogSortRbMemoryDay;

  @NonNull
  public final RadioButton idDialogSortRbWork;

  @NonNull
  public final TextView idDialogSortTvCancel;

  /**
   * Private, so bind's checks always run before an instance exists.
   */
  private DialogSortBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton idDialogSortRbLife, @NonNull RadioButton idDialogSortRbMemoryDay,
      @NonNull RadioButton idDialogSortRbWork, @NonNull TextView idDialogSortTvCancel) {
    this.rootView = rootView;
    this.idDialogSortRbLife = idDialogSortRbLife;
    this.idDialogSortRbMemoryDay = idDialogSortRbMemoryDay;
    this.idDialogSortRbWork = idDialogSortRbWork;
    this.idDialogSortTvCancel = idDialogSortTvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here. It happens below only when the flag is set,
    // and then parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, so a break leaves id pointing at the first child that was
    // not found. For example, if the life and memory_day buttons are present but the work button
    // is missing, the cancel view is never looked up and the exception names
    // id_dialog_sort_rb_work.
    missingId: {
      id = R.id.id_dialog_sort_rb_life;
      // The result is cast to RadioButton on assignment, so a different view type under this id
      // throws ClassCastException.
      RadioButton idDialogSortRbLife = ViewBindings.findChildViewById(rootView, id);
      if (idDialogSortRbLife == null) {
        break missingId;
      }

      id = R.id.id_dialog_sort_rb_memory_day;
      RadioButton idDialogSortRbMemoryDay = ViewBindings.findChildViewById(rootView, id);
      if (idDialogSortRbMemoryDay == null) {
        break missingId;
      }

      id = R.id.id_dialog_sort_rb_work;
      RadioButton idDialogSortRbWork = ViewBindings.findChildViewById(rootView, id);
      if (idDialogSortRbWork == null) {
        break missingId;
      }

      id = R.id.id_dialog_sort_tv_cancel;
      TextView idDialogSortTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (idDialogSortTvCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new DialogSortBinding((LinearLayout) rootView, idDialogSortRbLife,
          idDialogSortRbMemoryDay, idDialogSortRbWork, idDialogSortTvCancel);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
