/*
 * Gives typed access to dialog_exam_section: name and minutes input fields, a title label, and
 * cancel, delete and save text views inside a LinearLayout. Callers either inflate the layout or
 * bind an existing view. In both cases bind checks that all six children exist before the private
 * constructor assigns them.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class DialogExamSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three action controls are declared as TextView. The layout may therefore use TextView or
   * any subclass of it, such as Button, under these IDs.
   */
  @NonNull
  public final TextView btnCancelExamSection;

  @NonNull
  public final TextView btnDeleteExamSection;

  @NonNull
  public final TextView btnSaveExamSection;

  /**
   * Both input fields are EditText; the binding only exposes them and does not read or convert
   * their text.
   */
  @NonNull
  public final EditText etExamSectionMinutes;

  @NonNull
  public final EditText etExamSectionName;

  @NonNull
  public final TextView tvExamDialogTitle;

  private DialogExamSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelExamSection, @NonNull TextView btnDeleteExamSection,
      @NonNull TextView btnSaveExamSection, @NonNull EditText etExamSectionMinutes,
      @NonNull EditText etExamSectionName, @NonNull TextView tvExamDialogTitle) {
    this.rootView = rootView;
    this.btnCancelExamSection = btnCancelExamSection;
    this.btnDeleteExamSection = btnDeleteExamSection;
    this.btnSaveExamSection = btnSaveExamSection;
    this.etExamSectionMinutes = etExamSectionMinutes;
    this.etExamSectionName = etExamSectionName;
    this.tvExamDialogTitle = tvExamDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root pick up layout parameters from it without being attached.
    // Attachment happens only through the addView call below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_exam_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Reaching the return inside the block means all six views were found. Any break lands on the
    // error path, with id naming the failing lookup.
    missingId: {
      id = R.id.btn_cancel_exam_section;
      TextView btnCancelExamSection = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelExamSection == null) {
        break missingId;
      }

      id = R.id.btn_delete_exam_section;
      TextView btnDeleteExamSection = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteExamSection == null) {
        break missingId;
      }

      id = R.id.btn_save_exam_section;
      TextView btnSaveExamSection = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveExamSection == null) {
        break missingId;
      }

      id = R.id.et_exam_section_minutes;
      EditText etExamSectionMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etExamSectionMinutes == null) {
        break missingId;
      }

      id = R.id.et_exam_section_name;
      EditText etExamSectionName = ViewBindings.findChildViewById(rootView, id);
      if (etExamSectionName == null) {
        break missingId;
      }

      id = R.id.tv_exam_dialog_title;
      TextView tvExamDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamDialogTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so binding a root of another class throws
      // ClassCastException even when all children exist.
      return new DialogExamSectionBinding((LinearLayout) rootView, btnCancelExamSection,
          btnDeleteExamSection, btnSaveExamSection, etExamSectionMinutes, etExamSectionName,
          tvExamDialogTitle);
    }
    // A layout lacking et_exam_section_minutes leaves id = R.id.et_exam_section_minutes, so the
    // message ends in ":id/et_exam_section_minutes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
