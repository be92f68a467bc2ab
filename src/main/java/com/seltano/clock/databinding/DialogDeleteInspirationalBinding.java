/*
 * Binds dialog_delete_inspirational, a ConstraintLayout holding a title with an accent view,
 * content text, and the tvCancel and tvSure text views. inflate creates the view tree and hands it
 * to bind. bind resolves five children by ID, and the private constructor keeps them in final
 * fields.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class DialogDeleteInspirationalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewTitleAccent is typed as plain View, so a view of any class under that ID satisfies the
   * lookup.
   */
  @NonNull
  public final View viewTitleAccent;

  private DialogDeleteInspirationalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull View viewTitleAccent) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewTitleAccent = viewTitleAccent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteInspirationalBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent; the caller decides where getRoot() is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteInspirationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_inspirational, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteInspirationalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_cancel and tv_sure were both missing, only tv_cancel would be reported. It is checked
    // first, and the break skips the remaining lookups.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_accent;
      View viewTitleAccent = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleAccent == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout, the type getRoot returns; any other
      // root fails with ClassCastException.
      return new DialogDeleteInspirationalBinding((ConstraintLayout) rootView, tvCancel, tvContent,
          tvSure, tvTitle, viewTitleAccent);
    }
    // The message joins a fixed prefix with the resource name. For example, it reads "Missing
    // required view with ID: <package>:id/tv_title" when tv_title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
