/*
 * Gives typed access to the input_day_matter form layout: a LinearLayout root and twenty-three
 * descendant views. These are an EditText, seven image views, three RelativeLayout containers, two
 * SwitchCompat toggles, nine text views and a TitleBar. Both inflate overloads inflate the layout
 * and then call bind, which resolves every id in one fixed sequence and creates the binding only
 * once all are found. The private constructor stores each view in a final field, so a binding
 * holds the views of one inflated tree and cannot be pointed elsewhere. If any id is absent, bind
 * stops at the first one and throws with its resource name.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.hjq.bar.TitleBar;

public final class InputDayMatterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields, the constructor parameters and the lookups in bind all follow the same
   * alphabetical order of id names, so adding a view means placing it at the matching position in
   * all three.
   */
  @NonNull
  public final EditText idInputEtTitle;

  @NonNull
  public final ImageView idInputIcon;

  @NonNull
  public final ImageView idInputIconEndtime;

  @NonNull
  public final ImageView idInputIconRepet;

  @NonNull
  public final ImageView idInputIconTime;

  @NonNull
  public final ImageView idInputIconTop;

  @NonNull
  public final ImageView idInputIvCover;

  @NonNull
  public final RelativeLayout idInputRlEndDateContainer;

  @NonNull
  public final RelativeLayout idInputRlEndDateSwitchContainer;

  @NonNull
  public final RelativeLayout idInputRlSortContainer;

  @NonNull
  public final SwitchCompat idInputSwitchEndDate;

  @NonNull
  public final SwitchCompat idInputSwitchIsTop;

  @NonNull
  public final TextView idInputTvDate;

  @NonNull
  public final ImageView idInputTvDateIcon;

  @NonNull
  public final TextView idInputTvDateTitle;

  @NonNull
  public final TextView idInputTvEndDate;

  @NonNull
  public final TextView idInputTvIsEndDate;

  @NonNull
  public final TextView idInputTvIsTop;

  @NonNull
  public final TextView idInputTvRepeat;

  @NonNull
  public final TextView idInputTvRepeatSelector;

  @NonNull
  public final TextView idInputTvSort;

  @NonNull
  public final TextView idInputTvSortSelector;

  /**
   * This is a TitleBar from the com.hjq.bar library, found below the root like every other field
   * here rather than being the root.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * The constructor takes the root first and then the twenty-three views in field order. Because
   * it is private, a binding is created only through bind after all of its checks pass.
   */
  private InputDayMatterBinding(@NonNull LinearLayout rootView, @NonNull EditText idInputEtTitle,
      @NonNull ImageView idInputIcon, @NonNull ImageView idInputIconEndtime,
      @NonNull ImageView idInputIconRepet, @NonNull ImageView idInputIconTime,
      @NonNull ImageView idInputIconTop, @NonNull ImageView idInputIvCover,
      @NonNull RelativeLayout idInputRlEndDateContainer,
      @NonNull RelativeLayout idInputRlEndDateSwitchContainer,
      @NonNull RelativeLayout idInputRlSortContainer, @NonNull SwitchCompat idInputSwitchEndDate,
      @NonNull SwitchCompat idInputSwitchIsTop, @NonNull TextView idInputTvDate,
      @NonNull ImageView idInputTvDateIcon, @NonNull TextView idInputTvDateTitle,
      @NonNull TextView idInputTvEndDate, @NonNull TextView idInputTvIsEndDate,
      @NonNull TextView idInputTvIsTop, @NonNull TextView idInputTvRepeat,
      @NonNull TextView idInputTvRepeatSelector, @NonNull TextView idInputTvSort,
      @NonNull TextView idInputTvSortSelector, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.idInputEtTitle = idInputEtTitle;
    this.idInputIcon = idInputIcon;
    this.idInputIconEndtime = idInputIconEndtime;
    this.idInputIconRepet = idInputIconRepet;
    this.idInputIconTime = idInputIconTime;
    this.idInputIconTop = idInputIconTop;
    this.idInputIvCover = idInputIvCover;
    this.idInputRlEndDateContainer = idInputRlEndDateContainer;
    this.idInputRlEndDateSwitchContainer = idInputRlEndDateSwitchContainer;
    this.idInputRlSortContainer = idInputRlSortContainer;
    this.idInputSwitchEndDate = idInputSwitchEndDate;
    this.idInputSwitchIsTop = idInputSwitchIsTop;
    this.idInputTvDate = idInputTvDate;
    this.idInputTvDateIcon = idInputTvDateIcon;
    this.idInputTvDateTitle = idInputTvDateTitle;
    this.idInputTvEndDate = idInputTvEndDate;
    this.idInputTvIsEndDate = idInputTvIsEndDate;
    this.idInputTvIsTop = idInputTvIsTop;
    this.idInputTvRepeat = idInputTvRepeat;
    this.idInputTvRepeatSelector = idInputTvRepeatSelector;
    this.idInputTvSort = idInputTvSort;
    this.idInputTvSortSelector = idInputTvSortSelector;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same LinearLayout that bind received, not a new container.
    return rootView;
  }

  @NonNull
  public static InputDayMatterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is attached nowhere,
    // so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDayMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because LayoutInflater would
    // otherwise return the parent instead of the new view, and bind needs the new view.
    View root = inflater.inflate(R.layout.input_day_matter, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDayMatterBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // findChildViewById searches beneath the children of rootView and does not match rootView
    // itself, so none of these ids may be the root's own id.
    missingId: {
      // This is the first check, and each later id is searched only after every earlier one was
      // found.
      id = R.id.id_input_et_title;
      EditText idInputEtTitle = ViewBindings.findChildViewById(rootView, id);
      if (idInputEtTitle == null) {
        break missingId;
      }

      id = R.id.id_input_icon;
      ImageView idInputIcon = ViewBindings.findChildViewById(rootView, id);
      if (idInputIcon == null) {
        break missingId;
      }

      id = R.id.id_input_icon_endtime;
      ImageView idInputIconEndtime = ViewBindings.findChildViewById(rootView, id);
      if (idInputIconEndtime == null) {
        break missingId;
      }

      id = R.id.id_input_icon_repet;
      ImageView idInputIconRepet = ViewBindings.findChildViewById(rootView, id);
      if (idInputIconRepet == null) {
        break missingId;
      }

      id = R.id.id_input_icon_time;
      ImageView idInputIconTime = ViewBindings.findChildViewById(rootView, id);
      if (idInputIconTime == null) {
        break missingId;
      }

      id = R.id.id_input_icon_top;
      ImageView idInputIconTop = ViewBindings.findChildViewById(rootView, id);
      if (idInputIconTop == null) {
        break missingId;
      }

      id = R.id.id_input_iv_cover;
      ImageView idInputIvCover = ViewBindings.findChildViewById(rootView, id);
      if (idInputIvCover == null) {
        break missingId;
      }

      id = R.id.id_input_rl_end_date_container;
      RelativeLayout idInputRlEndDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (idInputRlEndDateContainer == null) {
        break missingId;
      }

      id = R.id.id_input_rl_end_date_switch_container;
      RelativeLayout idInputRlEndDateSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (idInputRlEndDateSwitchContainer == null) {
        break missingId;
      }

      id = R.id.id_input_rl_sort_container;
      RelativeLayout idInputRlSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (idInputRlSortContainer == null) {
        break missingId;
      }

      id = R.id.id_input_switch_end_date;
      SwitchCompat idInputSwitchEndDate = ViewBindings.findChildViewById(rootView, id);
      if (idInputSwitchEndDate == null) {
        break missingId;
      }

      id = R.id.id_input_switch_is_top;
      SwitchCompat idInputSwitchIsTop = ViewBindings.findChildViewById(rootView, id);
      if (idInputSwitchIsTop == null) {
        break missingId;
      }

      id = R.id.id_input_tv_date;
      TextView idInputTvDate = ViewBindings.findChildViewById(rootView, id);
      if (idInputTvDate == null) {
        break missingId;
      }

      id = R.id.id_input_tv_date_icon;
      // This view is typed as ImageView, unlike the text views around it. If the view under this
      // id has another type, the assignment from the generic lookup throws ClassCastException
      // instead of taking the missing-id path.
      ImageView idInputTvDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (idInputTvDateIcon == null) {
        break missingId;
      }

      id = R.id.id_input_tv_date_title;
      TextView idInputTvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (idInputTvDateTitle == null) {
        break missingId;
      }

      id = R.id.id_input_tv_end_date;
      TextView idInputTvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (idInputTvEndDate == null) {
        break missingId;
      }

      id = R.id.id_input_tv_is_end_date;
      TextView idInputTvIsEndDate = ViewBindings.findChildViewById(rootView, id);
      if (idInputTvIsEndDate == null) {
        break missingId;
      }

      id = R.id.id_input_tv_is_top;
      TextView idInputTvIsTop = ViewBindings.findChildViewById(rootView, id);
      if (idInputTvIsTop == null) {
        break missingId;
      }

      id = R.id.id_input_tv_repeat;
      TextView idInputTvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (idInputTvRepeat == null) {
        break missingId;
      }

      id = R.id.id_input_tv_repeat_selector;
      TextView idInputTvRepeatSelector = ViewBindings.findChildViewById(rootView, id);
      if (idInputTvRepeatSelector == null) {
        break missingId;
      }

      id = R.id.id_input_tv_sort;
      TextView idInputTvSort = ViewBindings.findChildViewById(rootView, id);
      if (idInputTvSort == null) {
        break missingId;
      }

      id = R.id.id_input_tv_sort_selector;
      TextView idInputTvSortSelector = ViewBindings.findChildViewById(rootView, id);
      if (idInputTvSortSelector == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // This is the last lookup, so reaching the return below means all twenty-three views were
      // found.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here,
      // after all the lookups.
      return new InputDayMatterBinding((LinearLayout) rootView, idInputEtTitle, idInputIcon,
          idInputIconEndtime, idInputIconRepet, idInputIconTime, idInputIconTop, idInputIvCover,
          idInputRlEndDateContainer, idInputRlEndDateSwitchContainer, idInputRlSortContainer,
          idInputSwitchEndDate, idInputSwitchIsTop, idInputTvDate, idInputTvDateIcon,
          idInputTvDateTitle, idInputTvEndDate, idInputTvIsEndDate, idInputTvIsTop,
          idInputTvRepeat, idInputTvRepeatSelector, idInputTvSort, idInputTvSortSelector, titleBar);
    }
    // Example: in a layout that has every view except id_input_tv_sort and title_bar, twenty
    // lookups succeed and the block breaks at id_input_tv_sort. The message then ends with a name
    // of the form package:id/id_input_tv_sort, and title_bar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that handles a layout mismatch
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
