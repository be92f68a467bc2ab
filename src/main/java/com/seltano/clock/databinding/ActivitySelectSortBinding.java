/*
 * Binds the activity_select_sort layout: a RelativeLayout root holding an add button, a
 * CoordinatorLayout and a RecyclerView. inflate creates the tree and passes it to bind. bind
 * resolves the three children in a fixed order and builds the instance only when all are found;
 * otherwise it throws, naming the first id that is missing.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class ActivitySelectSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button idSelectSortBtnAddSort;

  @NonNull
  public final CoordinatorLayout idSelectSortCl;

  @NonNull
  public final RecyclerView idSelectSortRv;

  private ActivitySelectSortBinding(@NonNull RelativeLayout rootView,
      @NonNull Button idSelectSortBtnAddSort, @NonNull CoordinatorLayout idSelectSortCl,
      @NonNull RecyclerView idSelectSortRv) {
    this.rootView = rootView;
    this.idSelectSortBtnAddSort = idSelectSortBtnAddSort;
    this.idSelectSortCl = idSelectSortCl;
    this.idSelectSortRv = idSelectSortRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Because attachToRoot is false, inflate returns
    // the inflated root rather than the parent, and addView attaches it afterwards. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_select_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSortBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.id_select_sort_btn_add_sort;
      Button idSelectSortBtnAddSort = ViewBindings.findChildViewById(rootView, id);
      if (idSelectSortBtnAddSort == null) {
        break missingId;
      }

      id = R.id.id_select_sort_cl;
      CoordinatorLayout idSelectSortCl = ViewBindings.findChildViewById(rootView, id);
      if (idSelectSortCl == null) {
        break missingId;
      }

      id = R.id.id_select_sort_rv;
      RecyclerView idSelectSortRv = ViewBindings.findChildViewById(rootView, id);
      if (idSelectSortRv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // throws ClassCastException here, after all three children were found.
      return new ActivitySelectSortBinding((RelativeLayout) rootView, idSelectSortBtnAddSort,
          idSelectSortCl, idSelectSortRv);
    }
    // Reached only through a break. getResourceName expands the int id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
