/*
 * Wraps the view tree of the dialog_repeat_type layout, holding its LinearLayout root, four
 * RadioButtons and one TextView as final fields. The inflate overloads build the tree from the
 * layout resource and pass its root to bind. bind resolves all five children by id and returns a
 * binding only if each one exists, otherwise it throws with the missing id's name. Code that shows
 * this layout reads the buttons through these fields rather than searching the tree itself.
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

public final class DialogRepeatTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton idDialogRepeatTypeRbNoRepeat;

  @NonNull
  public final RadioButton idDialogRepeatTypeRbPerMonth;

  @NonNull
  public final RadioButton idDialogRepeatTypeRbPerWeek;

  @NonNull
  public final RadioButton idDialogRepeatTypeRbPerYear;

  @NonNull
  public final TextView idDialogRepeatTypeTvCancel;

  /**
   * Private, so each instance is created by bind after all five lookups succeed.
   */
  private DialogRepeatTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton idDialogRepeatTypeRbNoRepeat,
      @NonNull RadioButton idDialogRepeatTypeRbPerMonth,
      @NonNull RadioButton idDialogRepeatTypeRbPerWeek,
      @NonNull RadioButton idDialogRepeatTypeRbPerYear,
      @NonNull TextView idDialogRepeatTypeTvCancel) {
    this.rootView = rootView;
    this.idDialogRepeatTypeRbNoRepeat = idDialogRepeatTypeRbNoRepeat;
    this.idDialogRepeatTypeRbPerMonth = idDialogRepeatTypeRbPerMonth;
    this.idDialogRepeatTypeRbPerWeek = idDialogRepeatTypeRbPerWeek;
    this.idDialogRepeatTypeRbPerYear = idDialogRepeatTypeRbPerYear;
    this.idDialogRepeatTypeTvCancel = idDialogRepeatTypeTvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepeatTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepeatTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the caller's flag alone decides whether the root is added
    // to parent. When the flag is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_repeat_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepeatTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups share one id variable that is updated before each search, so a break
    // carries the id of the first missing child out of the block. For example, if the no-repeat
    // and per-month buttons exist but per_week does not, per_year and the cancel view are never
    // searched.
    missingId: {
      id = R.id.id_dialog_repeat_type_rb_no_repeat;
      // The lookup result is cast to the declared type on assignment, so a view with this id that
      // is not a RadioButton throws ClassCastException rather than returning null.
      RadioButton idDialogRepeatTypeRbNoRepeat = ViewBindings.findChildViewById(rootView, id);
      if (idDialogRepeatTypeRbNoRepeat == null) {
        break missingId;
      }

      id = R.id.id_dialog_repeat_type_rb_per_month;
      RadioButton idDialogRepeatTypeRbPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (idDialogRepeatTypeRbPerMonth == null) {
        break missingId;
      }

      id = R.id.id_dialog_repeat_type_rb_per_week;
      RadioButton idDialogRepeatTypeRbPerWeek = ViewBindings.findChildViewById(rootView, id);
      if (idDialogRepeatTypeRbPerWeek == null) {
        break missingId;
      }

      id = R.id.id_dialog_repeat_type_rb_per_year;
      RadioButton idDialogRepeatTypeRbPerYear = ViewBindings.findChildViewById(rootView, id);
      if (idDialogRepeatTypeRbPerYear == null) {
        break missingId;
      }

      id = R.id.id_dialog_repeat_type_tv_cancel;
      TextView idDialogRepeatTypeTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (idDialogRepeatTypeTvCancel == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root passed in is a LinearLayout.
      return new DialogRepeatTypeBinding((LinearLayout) rootView, idDialogRepeatTypeRbNoRepeat,
          idDialogRepeatTypeRbPerMonth, idDialogRepeatTypeRbPerWeek, idDialogRepeatTypeRbPerYear,
          idDialogRepeatTypeTvCancel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
