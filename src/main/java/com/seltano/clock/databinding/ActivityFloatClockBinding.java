/*
 * Binds the float-clock layout's views to typed final fields. The inflate overloads inflate the
 * layout and then call bind, which checks each required child in a fixed order. bind throws a
 * NullPointerException naming the first id it cannot find, so every field of a returned instance
 * is set.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.google.android.material.button.MaterialButton;
import com.hjq.bar.TitleBar;

public final class ActivityFloatClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat displayMillisecondsSwitch;

  @NonNull
  public final MaterialButton startFloatClockButton;

  @NonNull
  public final TextView timeDisplay;

  @NonNull
  public final SeekBar timeShiftSeekbar;

  @NonNull
  public final TextView timeShiftValue;

  @NonNull
  public final TitleBar titleBar;

  private ActivityFloatClockBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat displayMillisecondsSwitch,
      @NonNull MaterialButton startFloatClockButton, @NonNull TextView timeDisplay,
      @NonNull SeekBar timeShiftSeekbar, @NonNull TextView timeShiftValue,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.displayMillisecondsSwitch = displayMillisecondsSwitch;
    this.startFloatClockButton = startFloatClockButton;
    this.timeDisplay = timeDisplay;
    this.timeShiftSeekbar = timeShiftSeekbar;
    this.timeShiftValue = timeShiftValue;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloatClockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container shapes the root's layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand below, so the result is the
    // layout root and not the parent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_float_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatClockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block; only the success path returns from inside it.
    missingId: {
      id = R.id.display_milliseconds_switch;
      SwitchCompat displayMillisecondsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayMillisecondsSwitch == null) {
        break missingId;
      }

      id = R.id.start_float_clock_button;
      MaterialButton startFloatClockButton = ViewBindings.findChildViewById(rootView, id);
      if (startFloatClockButton == null) {
        break missingId;
      }

      id = R.id.time_display;
      TextView timeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (timeDisplay == null) {
        break missingId;
      }

      id = R.id.time_shift_seekbar;
      SeekBar timeShiftSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (timeShiftSeekbar == null) {
        break missingId;
      }

      id = R.id.time_shift_value;
      TextView timeShiftValue = ViewBindings.findChildViewById(rootView, id);
      if (timeShiftValue == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs after all six lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityFloatClockBinding((LinearLayout) rootView, displayMillisecondsSwitch,
          startFloatClockButton, timeDisplay, timeShiftSeekbar, timeShiftValue, titleBar);
    }
    // Converts the id of the first missing view into a name of the form package:id/entry. Views
    // later in the order are not checked once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
