/*
 * Holds direct references to the three TextViews of a card-rooted list item, so callers can set
 * them without repeated lookups. Both inflate overloads end in bind, and bind can also wrap a view
 * inflated elsewhere. bind resolves each child by ID in a fixed order and either returns a
 * complete instance or throws, so every field is non-null once construction succeeds.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

/** ViewBinding wrapper for item_list_day_matte_grid.xml. */
public final class ItemListDayMatteGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView leftDayTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so bind is the only way in, and bind passes only views it has already checked for
   * null.
   */
  private ItemListDayMatteGridBinding(@NonNull CardView rootView, @NonNull TextView dateTv,
      @NonNull TextView leftDayTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.leftDayTv = leftDayTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDayMatteGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDayMatteGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without attaching; the explicit addView does the attaching, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_list_day_matte_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDayMatteGridBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed; for
    // example, if dateTv is found but leftDayTv is not, the message names leftDayTv and titleTv is
    // never searched.
    missingId: {
      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.leftDayTv;
      TextView leftDayTv = ViewBindings.findChildViewById(rootView, id);
      if (leftDayTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemListDayMatteGridBinding((CardView) rootView, dateTv, leftDayTv, titleTv);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
