/*
 * Wraps a LinearLayout-rooted row holding a nested LinearLayout container and two TextViews, all
 * found by ID beneath the root. Callers get a binding from either inflate overload, which
 * delegates to bind, or by calling bind on an already inflated row. bind checks the three IDs in
 * order and returns a fully populated instance only when all exist; otherwise it throws naming the
 * first one missing.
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

/** ViewBinding wrapper for item_list_day_matter.xml. */
public final class ItemListDayMatterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idItemListLlLeftDayContainer;

  @NonNull
  public final TextView idItemListTvLeftDay;

  @NonNull
  public final TextView idItemListTvTitle;

  private ItemListDayMatterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idItemListLlLeftDayContainer, @NonNull TextView idItemListTvLeftDay,
      @NonNull TextView idItemListTvTitle) {
    this.rootView = rootView;
    this.idItemListLlLeftDayContainer = idItemListLlLeftDayContainer;
    this.idItemListTvLeftDay = idItemListTvLeftDay;
    this.idItemListTvTitle = idItemListTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDayMatterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, producing a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDayMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root, not the parent;
    // attaching is done by addView below, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_list_day_matter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDayMatterBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump straight to the error path, with id left holding the
    // ID that was being searched.
    missingId: {
      id = R.id.id_item_list_ll_left_day_container;
      LinearLayout idItemListLlLeftDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (idItemListLlLeftDayContainer == null) {
        break missingId;
      }

      id = R.id.id_item_list_tv_left_day;
      TextView idItemListTvLeftDay = ViewBindings.findChildViewById(rootView, id);
      if (idItemListTvLeftDay == null) {
        break missingId;
      }

      id = R.id.id_item_list_tv_title;
      TextView idItemListTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (idItemListTvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ItemListDayMatterBinding((LinearLayout) rootView, idItemListLlLeftDayContainer,
          idItemListTvLeftDay, idItemListTvTitle);
    }
    // Builds the message from the resource name of id; for example, a row lacking
    // id_item_list_tv_title reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
