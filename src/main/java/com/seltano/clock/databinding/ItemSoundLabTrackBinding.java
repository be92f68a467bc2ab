/*
 * Wraps a LinearLayout-rooted track row with an icon ImageView, a SeekBar and a title TextView,
 * exposing the root again as layoutTrackRoot. Either inflate overload delegates to bind, which
 * looks up the icon, casts the root, then looks up the seek bar and the title, throwing on the
 * first missing child. A returned binding holds all five references non-null, with rootView and
 * layoutTrackRoot being the same object.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

/** ViewBinding wrapper for item_sound_lab_track.xml. */
public final class ItemSoundLabTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTrackIcon;

  /**
   * Assigned the cast rootView in bind, so it is the row's root, not a nested container.
   */
  @NonNull
  public final LinearLayout layoutTrackRoot;

  /**
   * A SeekBar found by ID; the lookup is typed to SeekBar, so the view carrying seek_track_volume
   * must be one.
   */
  @NonNull
  public final SeekBar seekTrackVolume;

  @NonNull
  public final TextView tvTrackTitle;

  private ItemSoundLabTrackBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTrackIcon,
      @NonNull LinearLayout layoutTrackRoot, @NonNull SeekBar seekTrackVolume,
      @NonNull TextView tvTrackTitle) {
    this.rootView = rootView;
    this.ivTrackIcon = ivTrackIcon;
    this.layoutTrackRoot = layoutTrackRoot;
    this.seekTrackVolume = seekTrackVolume;
    this.tvTrackTitle = tvTrackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundLabTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundLabTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater build matching layout params; the explicit addView
    // attaches the root, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sound_lab_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundLabTrackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first; if it is missing, the error names iv_track_icon and neither the
      // cast nor the later lookups run.
      id = R.id.iv_track_icon;
      ImageView ivTrackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTrackIcon == null) {
        break missingId;
      }

      // Runs after the icon lookup; a non-LinearLayout root fails here with ClassCastException
      // before seek_track_volume is searched.
      LinearLayout layoutTrackRoot = (LinearLayout) rootView;

      id = R.id.seek_track_volume;
      SeekBar seekTrackVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekTrackVolume == null) {
        break missingId;
      }

      // The last lookup; for example, a row with icon and seek bar but no title reports
      // tv_track_title.
      id = R.id.tv_track_title;
      TextView tvTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTitle == null) {
        break missingId;
      }

      return new ItemSoundLabTrackBinding((LinearLayout) rootView, ivTrackIcon,
          layoutTrackRoot, seekTrackVolume, tvTrackTitle);
    }
    // id holds the ID of the failed lookup, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
