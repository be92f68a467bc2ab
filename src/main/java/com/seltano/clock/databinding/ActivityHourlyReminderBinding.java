/*
 * Binds the activity_hourly_reminder layout to typed fields: inflate builds the hierarchy from
 * that layout and hands its root to bind, which looks up seven required children by ID in a fixed
 * order. If any is absent, bind throws a NullPointerException naming the first missing ID;
 * otherwise it wraps the root, cast to LinearLayout, together with the found views. Fields are
 * final and set only in the private constructor, so every reference is non-null once a binding
 * exists.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.hjq.bar.TitleBar;

public final class ActivityHourlyReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHourlyDebug;

  @NonNull
  public final Button btnHourlyListen;

  @NonNull
  public final Button btnHourlySave;

  @NonNull
  public final Button btnHourlyTest;

  @NonNull
  public final EditText etHourlyText;

  @NonNull
  public final SwitchCompat switchHourlyReminder;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Argument order must mirror the constructor call at the end of bind; the four Button parameters
   * share a type, so swapping two would still compile but attach a field to the wrong button.
   */
  private ActivityHourlyReminderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnHourlyDebug, @NonNull Button btnHourlyListen,
      @NonNull Button btnHourlySave, @NonNull Button btnHourlyTest,
      @NonNull EditText etHourlyText, @NonNull SwitchCompat switchHourlyReminder,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnHourlyDebug = btnHourlyDebug;
    this.btnHourlyListen = btnHourlyListen;
    this.btnHourlySave = btnHourlySave;
    this.btnHourlyTest = btnHourlyTest;
    this.etHourlyText = etHourlyText;
    this.switchHourlyReminder = switchHourlyReminder;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHourlyReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHourlyReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching is left to addView
    // below, which needs a non-null parent when attachToParent is true, so that bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_hourly_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHourlyReminderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_hourly_debug;
      Button btnHourlyDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnHourlyDebug == null) {
        break missingId;
      }

      id = R.id.btn_hourly_listen;
      Button btnHourlyListen = ViewBindings.findChildViewById(rootView, id);
      if (btnHourlyListen == null) {
        break missingId;
      }

      id = R.id.btn_hourly_save;
      Button btnHourlySave = ViewBindings.findChildViewById(rootView, id);
      if (btnHourlySave == null) {
        break missingId;
      }

      id = R.id.btn_hourly_test;
      Button btnHourlyTest = ViewBindings.findChildViewById(rootView, id);
      if (btnHourlyTest == null) {
        break missingId;
      }

      id = R.id.et_hourly_text;
      // The EditText and SwitchCompat lookups are cast to the local variable's type, so a view of
      // another class under these IDs throws ClassCastException rather than counting as missing.
      EditText etHourlyText = ViewBindings.findChildViewById(rootView, id);
      if (etHourlyText == null) {
        break missingId;
      }

      id = R.id.switch_hourly_reminder;
      SwitchCompat switchHourlyReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchHourlyReminder == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityHourlyReminderBinding((LinearLayout) rootView, btnHourlyDebug,
          btnHourlyListen, btnHourlySave, btnHourlyTest, etHourlyText, switchHourlyReminder,
          titleBar);
    }
    // Reached only after a break, with id still holding the ID that failed, for example
    // switch_hourly_reminder if that lookup returned null while the earlier buttons and text field
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
