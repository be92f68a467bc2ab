/*
 * Binds the views of the day matter detail layout, whose root is a CoordinatorLayout holding a
 * floating share button, a ViewPager and a title bar. inflate creates the layout and passes its
 * root to bind. bind resolves the children in order, reuses the root itself as one of the fields,
 * and throws with the resource name of the first id it cannot find.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.seltano.clock.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.bar.TitleBar;

public final class ActivityDayMatterDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton idDayMatterDetailBtnShare;

  /**
   * Refers to the same object as the private root returned by getRoot; it is not a separate child
   * view.
   */
  @NonNull
  public final CoordinatorLayout idDayMatterDetailCl;

  @NonNull
  public final ViewPager idDayMatterDetailVp;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDayMatterDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton idDayMatterDetailBtnShare,
      @NonNull CoordinatorLayout idDayMatterDetailCl, @NonNull ViewPager idDayMatterDetailVp,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.idDayMatterDetailBtnShare = idDayMatterDetailBtnShare;
    this.idDayMatterDetailCl = idDayMatterDetailCl;
    this.idDayMatterDetailVp = idDayMatterDetailVp;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayMatterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayMatterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that the returned view is the layout root that bind expects. A true
    // attachToParent then adds that root to parent, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_day_matter_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayMatterDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break jumps past the constructor call to the throw, with id still holding the id that was
    // not found.
    missingId: {
      id = R.id.id_day_matter_detail_btn_share;
      FloatingActionButton idDayMatterDetailBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (idDayMatterDetailBtnShare == null) {
        break missingId;
      }

      // No lookup is made here because this view is the root itself. id is not reassigned, so a
      // failure in the next lookup still reports that lookup's own id once it is set.
      CoordinatorLayout idDayMatterDetailCl = (CoordinatorLayout) rootView;

      id = R.id.id_day_matter_detail_vp;
      ViewPager idDayMatterDetailVp = ViewBindings.findChildViewById(rootView, id);
      if (idDayMatterDetailVp == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Both the root and idDayMatterDetailCl come from the same rootView, so the root must be a
      // CoordinatorLayout or the casts throw ClassCastException.
      return new ActivityDayMatterDetailBinding((CoordinatorLayout) rootView,
          idDayMatterDetailBtnShare, idDayMatterDetailCl, idDayMatterDetailVp, titleBar);
    }
    // Converts the failing id to its resource name for the message. bind reports only the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
