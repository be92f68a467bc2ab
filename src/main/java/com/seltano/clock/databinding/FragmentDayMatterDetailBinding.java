/*
 * Binds the fragment_day_matter_detail layout, rooted in a FrameLayout, to two container frames
 * and three text views. inflate creates the views, adds the root to a parent only on request, and
 * passes the root to bind. bind fetches the five IDs in a fixed sequence and constructs the
 * binding once all are present. The first missing ID stops the sequence and is reported by
 * resource name in a NullPointerException.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

/** A view binding for resource R.layout.fragment_day_matter_detail. */
public final class FragmentDayMatterDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * FrameLayout.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final FrameLayout idFgDayMatterDetailFlDateContainer;

  @NonNull public final FrameLayout idFgDayMatterDetailFlTitleContainer;

  @NonNull public final TextView idFgDayMatterDetailTvDate;

  @NonNull public final TextView idFgDayMatterDetailTvLeftDay;

  @NonNull public final TextView idFgDayMatterDetailTvTitle;

  private FragmentDayMatterDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idFgDayMatterDetailFlDateContainer,
      @NonNull FrameLayout idFgDayMatterDetailFlTitleContainer,
      @NonNull TextView idFgDayMatterDetailTvDate, @NonNull TextView idFgDayMatterDetailTvLeftDay,
      @NonNull TextView idFgDayMatterDetailTvTitle) {
    this.rootView = rootView;
    this.idFgDayMatterDetailFlDateContainer = idFgDayMatterDetailFlDateContainer;
    this.idFgDayMatterDetailFlTitleContainer = idFgDayMatterDetailFlTitleContainer;
    this.idFgDayMatterDetailTvDate = idFgDayMatterDetailTvDate;
    this.idFgDayMatterDetailTvLeftDay = idFgDayMatterDetailTvLeftDay;
    this.idFgDayMatterDetailTvTitle = idFgDayMatterDetailTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayMatterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayMatterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is passed. The parent then only supplies layout
    // parameters, and the inflater returns the inflated root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_day_matter_detail, parent, false);
    // Attaching by hand gives the same view tree as inflating with attachToRoot true while still
    // binding the new root. parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayMatterDetailBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing child view can be reported by name.
    int id;
    missingId: {
      // The two containers are looked up before the three text views. Because checking stops at
      // the first null, a layout missing both the date container and the title text reports only
      // the date container.
      id = R.id.id_fg_day_matter_detail_fl_date_container;
      FrameLayout idFgDayMatterDetailFlDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (idFgDayMatterDetailFlDateContainer == null) {
        break missingId;
      }

      id = R.id.id_fg_day_matter_detail_fl_title_container;
      FrameLayout idFgDayMatterDetailFlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (idFgDayMatterDetailFlTitleContainer == null) {
        break missingId;
      }

      id = R.id.id_fg_day_matter_detail_tv_date;
      TextView idFgDayMatterDetailTvDate = ViewBindings.findChildViewById(rootView, id);
      if (idFgDayMatterDetailTvDate == null) {
        break missingId;
      }

      id = R.id.id_fg_day_matter_detail_tv_left_day;
      TextView idFgDayMatterDetailTvLeftDay = ViewBindings.findChildViewById(rootView, id);
      if (idFgDayMatterDetailTvLeftDay == null) {
        break missingId;
      }

      id = R.id.id_fg_day_matter_detail_tv_title;
      TextView idFgDayMatterDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (idFgDayMatterDetailTvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast to FrameLayout throws
      // ClassCastException for any other root type.
      return new FragmentDayMatterDetailBinding((FrameLayout) rootView,
          idFgDayMatterDetailFlDateContainer, idFgDayMatterDetailFlTitleContainer,
          idFgDayMatterDetailTvDate, idFgDayMatterDetailTvLeftDay, idFgDayMatterDetailTvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows the
    // package, type and entry name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
