/*
 * Holds typed references to the views of the activity_modify_day_matter layout: a LinearLayout
 * root, a delete button, a save button and a TitleBar. The inflate methods build the view tree
 * from the layout and hand its root to bind. bind looks up each required child by id and calls the
 * private constructor only once all of them are found, so every public field of an instance is
 * non-null. The root LinearLayout is stored twice, as rootView for getRoot and as
 * idModifyDayMatterLlRoot.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.hjq.bar.TitleBar;

public final class ActivityModifyDayMatterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button idModifyDayMatterBtnDelete;

  @NonNull
  public final Button idModifyDayMatterBtnSave;

  @NonNull
  public final LinearLayout idModifyDayMatterLlRoot;

  @NonNull
  public final TitleBar titleBar;

  private ActivityModifyDayMatterBinding(@NonNull LinearLayout rootView,
      @NonNull Button idModifyDayMatterBtnDelete, @NonNull Button idModifyDayMatterBtnSave,
      @NonNull LinearLayout idModifyDayMatterLlRoot, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.idModifyDayMatterBtnDelete = idModifyDayMatterBtnDelete;
    this.idModifyDayMatterBtnSave = idModifyDayMatterBtnSave;
    this.idModifyDayMatterLlRoot = idModifyDayMatterLlRoot;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyDayMatterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyDayMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs. The parent only supplies layout params, and the addView
    // below does the attaching. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_modify_day_matter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyDayMatterBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.id_modify_day_matter_btn_delete;
      Button idModifyDayMatterBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (idModifyDayMatterBtnDelete == null) {
        break missingId;
      }

      id = R.id.id_modify_day_matter_btn_save;
      Button idModifyDayMatterBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (idModifyDayMatterBtnSave == null) {
        break missingId;
      }

      // This is not a lookup: the field is the root itself, so the cast throws ClassCastException
      // if the layout's top view is not a LinearLayout.
      LinearLayout idModifyDayMatterLlRoot = (LinearLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityModifyDayMatterBinding((LinearLayout) rootView,
          idModifyDayMatterBtnDelete, idModifyDayMatterBtnSave, idModifyDayMatterLlRoot, titleBar);
    }
    // id still holds the value assigned just before the failed lookup, so only the first missing
    // view in lookup order is named. For example, a layout lacking both buttons reports the delete
    // button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
