/*
 * Binds the fragment_day_matter_list layout to eleven child views under a RelativeLayout root.
 * These are a login guide with its action and close controls, an add-event button, date, title and
 * left-day texts, list containers with their RecyclerView, and a no-data card. inflate builds the
 * tree, optionally attaches it, and always ends in bind. bind walks the eleven IDs in declaration
 * order and builds the binding only if every one resolves. The first unresolved ID aborts with a
 * NullPointerException carrying its resource name, and the remaining IDs are not looked up.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** A view binding for resource R.layout.fragment_day_matter_list. */
public final class FragmentDayMatterListBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, so callers can use it without a cast.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final LinearLayout countdownLoginGuide;

  @NonNull public final TextView countdownLoginGuideAction;

  @NonNull public final ImageView countdownLoginGuideClose;

  @NonNull public final TextView dFgDayMatterListTvLeftDay;

  @NonNull public final FloatingActionButton idBtnAddEvent;

  @NonNull public final FrameLayout idFgDayMatterListFlDaysLogoContainer;

  @NonNull public final LinearLayout idFgDayMatterListLlListContainer;

  @NonNull public final RecyclerView idFgDayMatterListRv;

  @NonNull public final TextView idFgDayMatterListTvDate;

  @NonNull public final TextView idFgDayMatterListTvTitle;

  /**
   * Both this card and the list views are required. The binding sets no visibility; it only holds
   * references to each of them.
   */
  @NonNull public final CardView idMainCvNoData;

  private FragmentDayMatterListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout countdownLoginGuide, @NonNull TextView countdownLoginGuideAction,
      @NonNull ImageView countdownLoginGuideClose, @NonNull TextView dFgDayMatterListTvLeftDay,
      @NonNull FloatingActionButton idBtnAddEvent,
      @NonNull FrameLayout idFgDayMatterListFlDaysLogoContainer,
      @NonNull LinearLayout idFgDayMatterListLlListContainer, @NonNull RecyclerView idFgDayMatterListRv,
      @NonNull TextView idFgDayMatterListTvDate, @NonNull TextView idFgDayMatterListTvTitle,
      @NonNull CardView idMainCvNoData) {
    this.rootView = rootView;
    this.countdownLoginGuide = countdownLoginGuide;
    this.countdownLoginGuideAction = countdownLoginGuideAction;
    this.countdownLoginGuideClose = countdownLoginGuideClose;
    this.dFgDayMatterListTvLeftDay = dFgDayMatterListTvLeftDay;
    this.idBtnAddEvent = idBtnAddEvent;
    this.idFgDayMatterListFlDaysLogoContainer = idFgDayMatterListFlDaysLogoContainer;
    this.idFgDayMatterListLlListContainer = idFgDayMatterListLlListContainer;
    this.idFgDayMatterListRv = idFgDayMatterListRv;
    this.idFgDayMatterListTvDate = idFgDayMatterListTvDate;
    this.idFgDayMatterListTvTitle = idFgDayMatterListTvTitle;
    this.idMainCvNoData = idMainCvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayMatterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayMatterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means the returned root is always the inflated
    // RelativeLayout, which bind then casts. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_day_matter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayMatterListBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing child view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. With a layout missing both countdown_login_guide_close and
      // id_main_cv_no_data, only countdown_login_guide_close appears in the exception.
      id = R.id.countdown_login_guide;
      LinearLayout countdownLoginGuide = ViewBindings.findChildViewById(rootView, id);
      if (countdownLoginGuide == null) {
        break missingId;
      }

      id = R.id.countdown_login_guide_action;
      TextView countdownLoginGuideAction = ViewBindings.findChildViewById(rootView, id);
      if (countdownLoginGuideAction == null) {
        break missingId;
      }

      id = R.id.countdown_login_guide_close;
      ImageView countdownLoginGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (countdownLoginGuideClose == null) {
        break missingId;
      }

      id = R.id.d_fg_day_matter_list_tv_left_day;
      TextView dFgDayMatterListTvLeftDay = ViewBindings.findChildViewById(rootView, id);
      if (dFgDayMatterListTvLeftDay == null) {
        break missingId;
      }

      id = R.id.id_btn_add_event;
      // findChildViewById has a generic return type, so a view of another type under this ID fails
      // only at this assignment, with ClassCastException.
      FloatingActionButton idBtnAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (idBtnAddEvent == null) {
        break missingId;
      }

      id = R.id.id_fg_day_matter_list_fl_days_logo_container;
      FrameLayout idFgDayMatterListFlDaysLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (idFgDayMatterListFlDaysLogoContainer == null) {
        break missingId;
      }

      id = R.id.id_fg_day_matter_list_ll_list_container;
      LinearLayout idFgDayMatterListLlListContainer = ViewBindings.findChildViewById(rootView, id);
      if (idFgDayMatterListLlListContainer == null) {
        break missingId;
      }

      id = R.id.id_fg_day_matter_list_rv;
      RecyclerView idFgDayMatterListRv = ViewBindings.findChildViewById(rootView, id);
      if (idFgDayMatterListRv == null) {
        break missingId;
      }

      id = R.id.id_fg_day_matter_list_tv_date;
      TextView idFgDayMatterListTvDate = ViewBindings.findChildViewById(rootView, id);
      if (idFgDayMatterListTvDate == null) {
        break missingId;
      }

      id = R.id.id_fg_day_matter_list_tv_title;
      TextView idFgDayMatterListTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (idFgDayMatterListTvTitle == null) {
        break missingId;
      }

      id = R.id.id_main_cv_no_data;
      // This is the last lookup; reaching the constructor below needs all eleven lookups to return
      // non-null.
      CardView idMainCvNoData = ViewBindings.findChildViewById(rootView, id);
      if (idMainCvNoData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout, even when
      // every child was found.
      return new FragmentDayMatterListBinding((RelativeLayout) rootView, countdownLoginGuide,
          countdownLoginGuideAction, countdownLoginGuideClose, dFgDayMatterListTvLeftDay,
          idBtnAddEvent, idFgDayMatterListFlDaysLogoContainer, idFgDayMatterListLlListContainer,
          idFgDayMatterListRv, idFgDayMatterListTvDate, idFgDayMatterListTvTitle, idMainCvNoData);
    }
    // Reached only through a break; id then holds the ID of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
