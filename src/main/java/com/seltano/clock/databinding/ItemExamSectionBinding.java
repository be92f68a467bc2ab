/*
 * Binds the item_exam_section layout, a LinearLayout root with three text views. Both inflate
 * overloads inflate detached and then call bind, which resolves the index, minutes and name views
 * in that order. The first missing one stops the search and its resource name is thrown in a
 * NullPointerException. A binding is built only after all three are found, so its fields are never
 * null.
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

/**
 * Instances come only from bind. The private constructor stores the already-resolved views without
 * checking them again.
 */
public final class ItemExamSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExamSectionIndex;

  @NonNull
  public final TextView tvExamSectionMinutes;

  @NonNull
  public final TextView tvExamSectionName;

  private ItemExamSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvExamSectionIndex, @NonNull TextView tvExamSectionMinutes,
      @NonNull TextView tvExamSectionName) {
    this.rootView = rootView;
    this.tvExamSectionIndex = tvExamSectionIndex;
    this.tvExamSectionMinutes = tvExamSectionMinutes;
    this.tvExamSectionName = tvExamSectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back as the layout root because attachToRoot is false. addView below attaches
    // it only on request, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_exam_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamSectionBinding bind(@NonNull View rootView) {
    int id;
    // If tv_exam_section_minutes is missing, the index view is found first. The break leaves id at
    // R.id.tv_exam_section_minutes, and the name view is never looked up.
    missingId: {
      id = R.id.tv_exam_section_index;
      TextView tvExamSectionIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSectionIndex == null) {
        break missingId;
      }

      id = R.id.tv_exam_section_minutes;
      TextView tvExamSectionMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSectionMinutes == null) {
        break missingId;
      }

      id = R.id.tv_exam_section_name;
      TextView tvExamSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSectionName == null) {
        break missingId;
      }

      return new ItemExamSectionBinding((LinearLayout) rootView, tvExamSectionIndex,
          tvExamSectionMinutes, tvExamSectionName);
    }
    // Reached only by a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
