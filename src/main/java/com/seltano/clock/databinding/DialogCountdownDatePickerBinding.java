/*
 * Binds the dialog_countdown_date_picker layout, whose children include month navigation buttons,
 * a day grid, a week header, a year list and several labels and text actions. Either inflate
 * overload funnels into bind. bind looks each child up by ID in a fixed order and calls the
 * private constructor only after all ten are found, so a returned binding has every field set.
 * getRoot returns the LinearLayout the layout was inflated into, which is the view to place in a
 * dialog or container.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class DialogCountdownDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView datePickerCancel;

  @NonNull
  public final TextView datePickerConfirm;

  @NonNull
  public final GridLayout datePickerDayGrid;

  @NonNull
  public final TextView datePickerMonthYear;

  @NonNull
  public final ImageButton datePickerNextMonth;

  @NonNull
  public final ImageButton datePickerPreviousMonth;

  @NonNull
  public final TextView datePickerSelectedDate;

  @NonNull
  public final TextView datePickerTitle;

  @NonNull
  public final LinearLayout datePickerWeekHeader;

  /**
   * The year list is declared as a RecyclerView, so the view with ID date_picker_year_list must be
   * that class or a subclass. The lookup result is cast on assignment in bind, and any other class
   * fails there with ClassCastException.
   */
  @NonNull
  public final RecyclerView datePickerYearList;

  private DialogCountdownDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView datePickerCancel, @NonNull TextView datePickerConfirm,
      @NonNull GridLayout datePickerDayGrid, @NonNull TextView datePickerMonthYear,
      @NonNull ImageButton datePickerNextMonth, @NonNull ImageButton datePickerPreviousMonth,
      @NonNull TextView datePickerSelectedDate, @NonNull TextView datePickerTitle,
      @NonNull LinearLayout datePickerWeekHeader, @NonNull RecyclerView datePickerYearList) {
    this.rootView = rootView;
    this.datePickerCancel = datePickerCancel;
    this.datePickerConfirm = datePickerConfirm;
    this.datePickerDayGrid = datePickerDayGrid;
    this.datePickerMonthYear = datePickerMonthYear;
    this.datePickerNextMonth = datePickerNextMonth;
    this.datePickerPreviousMonth = datePickerPreviousMonth;
    this.datePickerSelectedDate = datePickerSelectedDate;
    this.datePickerTitle = datePickerTitle;
    this.datePickerWeekHeader = datePickerWeekHeader;
    this.datePickerYearList = datePickerYearList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountdownDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root ignores layout parameters declared on it in XML. Use
    // the three-argument form with a parent and attachToParent false to keep those parameters
    // without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountdownDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added afterwards instead. This
    // keeps the inflater's return value equal to the layout root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.dialog_countdown_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountdownDatePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, and the first null stops the chain. So only one missing ID is
      // reported even if several children are absent.
      id = R.id.date_picker_cancel;
      TextView datePickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (datePickerCancel == null) {
        break missingId;
      }

      id = R.id.date_picker_confirm;
      TextView datePickerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (datePickerConfirm == null) {
        break missingId;
      }

      id = R.id.date_picker_day_grid;
      GridLayout datePickerDayGrid = ViewBindings.findChildViewById(rootView, id);
      if (datePickerDayGrid == null) {
        break missingId;
      }

      id = R.id.date_picker_month_year;
      TextView datePickerMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (datePickerMonthYear == null) {
        break missingId;
      }

      id = R.id.date_picker_next_month;
      ImageButton datePickerNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (datePickerNextMonth == null) {
        break missingId;
      }

      id = R.id.date_picker_previous_month;
      ImageButton datePickerPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (datePickerPreviousMonth == null) {
        break missingId;
      }

      id = R.id.date_picker_selected_date;
      TextView datePickerSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (datePickerSelectedDate == null) {
        break missingId;
      }

      id = R.id.date_picker_title;
      TextView datePickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (datePickerTitle == null) {
        break missingId;
      }

      id = R.id.date_picker_week_header;
      LinearLayout datePickerWeekHeader = ViewBindings.findChildViewById(rootView, id);
      if (datePickerWeekHeader == null) {
        break missingId;
      }

      id = R.id.date_picker_year_list;
      RecyclerView datePickerYearList = ViewBindings.findChildViewById(rootView, id);
      if (datePickerYearList == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is a LinearLayout. Binding any other root view that
      // contains all ten IDs throws ClassCastException here.
      return new DialogCountdownDatePickerBinding((LinearLayout) rootView, datePickerCancel,
          datePickerConfirm, datePickerDayGrid, datePickerMonthYear, datePickerNextMonth,
          datePickerPreviousMonth, datePickerSelectedDate, datePickerTitle, datePickerWeekHeader,
          datePickerYearList);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string for the message.
    // It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
