/*
 * Binds the activity_sort_list layout, a RelativeLayout root with a FloatingActionButton and a
 * SwipeRecyclerView. inflate produces the tree and bind resolves both children by id, the add
 * button first. bind builds the instance only when both exist; otherwise it throws, naming the
 * first id it could not find.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivitySortListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton idBtnAddSort;

  @NonNull
  public final SwipeRecyclerView rvSortList;

  private ActivitySortListBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton idBtnAddSort, @NonNull SwipeRecyclerView rvSortList) {
    this.rootView = rootView;
    this.idBtnAddSort = idBtnAddSort;
    this.rvSortList = rvSortList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySortListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs. If attaching is
    // requested, addView does it afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_sort_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.id_btn_add_sort;
      FloatingActionButton idBtnAddSort = ViewBindings.findChildViewById(rootView, id);
      if (idBtnAddSort == null) {
        break missingId;
      }

      id = R.id.rv_sort_list;
      SwipeRecyclerView rvSortList = ViewBindings.findChildViewById(rootView, id);
      if (rvSortList == null) {
        break missingId;
      }

      // rootView is cast rather than searched, so this throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new ActivitySortListBinding((RelativeLayout) rootView, idBtnAddSort, rvSortList);
    }
    // Reached only after a break. id still holds the failed lookup's id, for example rv_sort_list
    // when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
