/*
 * Gives the focus screen's white-noise sheet typed access to its views. inflate() builds the
 * layout and passes its root to bind(), which looks up each required child by id in a fixed order
 * and returns a binding only when all five are found; otherwise it throws, naming the first id it
 * could not find. bind() also works on a tree the caller inflated, as long as its root is a
 * LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

/**
 * Holds the views of layout dialog_focus_white_noise: the focus screen's white-noise sheet.
 */
public final class DialogFocusWhiteNoiseBinding implements ViewBinding {
  /**
   * The layout's top view, handed out by getRoot() for the caller to show or attach.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNoiseGrid;

  @NonNull
  public final SeekBar seekbarNoiseVolume;

  @NonNull
  public final SwitchCompat switchNoiseEnabled;

  @NonNull
  public final TextView tvNoiseOpenSoundlab;

  @NonNull
  public final TextView tvNoiseSheetState;

  private DialogFocusWhiteNoiseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvNoiseGrid,
      @NonNull SeekBar seekbarNoiseVolume,
      @NonNull SwitchCompat switchNoiseEnabled,
      @NonNull TextView tvNoiseOpenSoundlab,
      @NonNull TextView tvNoiseSheetState) {
    this.rootView = rootView;
    this.rvNoiseGrid = rvNoiseGrid;
    this.seekbarNoiseVolume = seekbarNoiseVolume;
    this.switchNoiseEnabled = switchNoiseEnabled;
    this.tvNoiseOpenSoundlab = tvNoiseOpenSoundlab;
    this.tvNoiseSheetState = tvNoiseSheetState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller places the root itself, for example as
   * a sheet's content.
   */
  @NonNull
  public static DialogFocusWhiteNoiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFocusWhiteNoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching, so the call returns the
    // layout's own root rather than the parent; the root is then added by hand below.
    View root = inflater.inflate(R.layout.dialog_focus_white_noise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFocusWhiteNoiseBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that finds nothing breaks out of this block with id still set to that view's id, so
    // the exception below names exactly the missing view.
    missingId: {
      id = R.id.rv_noise_grid;
      RecyclerView rvNoiseGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvNoiseGrid == null) {
        break missingId;
      }

      id = R.id.seekbar_noise_volume;
      SeekBar seekbarNoiseVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekbarNoiseVolume == null) {
        break missingId;
      }

      id = R.id.switch_noise_enabled;
      SwitchCompat switchNoiseEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchNoiseEnabled == null) {
        break missingId;
      }

      id = R.id.tv_noise_open_soundlab;
      TextView tvNoiseOpenSoundlab = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseOpenSoundlab == null) {
        break missingId;
      }

      id = R.id.tv_noise_sheet_state;
      TextView tvNoiseSheetState = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseSheetState == null) {
        break missingId;
      }

      // The cast needs the bound tree's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogFocusWhiteNoiseBinding((LinearLayout) rootView,
          rvNoiseGrid,
          seekbarNoiseVolume,
          switchNoiseEnabled,
          tvNoiseOpenSoundlab,
          tvNoiseSheetState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
