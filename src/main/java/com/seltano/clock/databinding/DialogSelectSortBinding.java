/*
 * Wraps the view tree of the dialog_select_sort layout, keeping its LinearLayout root together
 * with an ImageButton, a RecyclerView, two TextViews and a plain View as final fields. Both
 * inflate forms build the tree and delegate to bind. bind finds each child by id and either
 * returns a binding with every field set or throws naming the first id it could not find.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class DialogSelectSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton selectSortClose;

  @NonNull
  public final RecyclerView selectSortRv;

  @NonNull
  public final TextView selectSortTvAddSort;

  /**
   * Typed as plain View, so whatever kind of view the layout puts under this id is accepted.
   */
  @NonNull
  public final View separate;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after checking that all five children exist.
   */
  private DialogSelectSortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton selectSortClose, @NonNull RecyclerView selectSortRv,
      @NonNull TextView selectSortTvAddSort, @NonNull View separate, @NonNull TextView title) {
    this.rootView = rootView;
    this.selectSortClose = selectSortClose;
    this.selectSortRv = selectSortRv;
    this.selectSortTvAddSort = selectSortTvAddSort;
    this.separate = separate;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root comes back detached with no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the next step adds it,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search stops at the first child that is absent, and id still holds that child's id when
    // control leaves the block. For example, if select_sort_close is missing, the message names it
    // and no other lookup is tried.
    missingId: {
      id = R.id.select_sort_close;
      ImageButton selectSortClose = ViewBindings.findChildViewById(rootView, id);
      if (selectSortClose == null) {
        break missingId;
      }

      id = R.id.select_sort_rv;
      // A view with this id that is not a RecyclerView causes a ClassCastException when the result
      // is assigned, rather than a null.
      RecyclerView selectSortRv = ViewBindings.findChildViewById(rootView, id);
      if (selectSortRv == null) {
        break missingId;
      }

      id = R.id.select_sort_tv_add_sort;
      TextView selectSortTvAddSort = ViewBindings.findChildViewById(rootView, id);
      if (selectSortTvAddSort == null) {
        break missingId;
      }

      id = R.id.separate;
      View separate = ViewBindings.findChildViewById(rootView, id);
      if (separate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new DialogSelectSortBinding((LinearLayout) rootView, selectSortClose, selectSortRv,
          selectSortTvAddSort, separate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
