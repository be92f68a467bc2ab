/*
 * Binds the activity_sound_lab layout: a LinearLayout root with ten required children. They are a
 * LinearLayout, a back ImageView, a GridLayout, a RecyclerView, a SeekBar, four TextViews and a
 * SoundLabBarsView. inflate builds the tree and passes its root to bind, which finds each child by
 * id in a fixed order and only then calls the private constructor. As a result every public field
 * is non-null once an instance exists. A failed lookup ends in a NullPointerException naming the
 * first id not found.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.seltano.clock.soundlab.SoundLabBarsView;

public final class ActivitySoundLabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed LinearLayout, not Button, so callers reach it through the LinearLayout and
   * View API.
   */
  @NonNull
  public final LinearLayout btnSoundlabApply;

  @NonNull
  public final TextView btnSoundlabPlay;

  @NonNull
  public final ImageView ivSoundlabBack;

  @NonNull
  public final GridLayout layoutSoundlabPresets;

  @NonNull
  public final RecyclerView rvSoundlabTracks;

  @NonNull
  public final SeekBar seekSoundlabMaster;

  @NonNull
  public final TextView tvSoundlabApplied;

  @NonNull
  public final TextView tvSoundlabClear;

  @NonNull
  public final TextView tvSoundlabMaster;

  @NonNull
  public final SoundLabBarsView viewSoundlabBars;

  /**
   * The constructor is private so that the only way to build an instance is through bind's null
   * checks.
   */
  private ActivitySoundLabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSoundlabApply, @NonNull TextView btnSoundlabPlay,
      @NonNull ImageView ivSoundlabBack, @NonNull GridLayout layoutSoundlabPresets,
      @NonNull RecyclerView rvSoundlabTracks, @NonNull SeekBar seekSoundlabMaster,
      @NonNull TextView tvSoundlabApplied, @NonNull TextView tvSoundlabClear,
      @NonNull TextView tvSoundlabMaster, @NonNull SoundLabBarsView viewSoundlabBars) {
    this.rootView = rootView;
    this.btnSoundlabApply = btnSoundlabApply;
    this.btnSoundlabPlay = btnSoundlabPlay;
    this.ivSoundlabBack = ivSoundlabBack;
    this.layoutSoundlabPresets = layoutSoundlabPresets;
    this.rvSoundlabTracks = rvSoundlabTracks;
    this.seekSoundlabMaster = seekSoundlabMaster;
    this.tvSoundlabApplied = tvSoundlabApplied;
    this.tvSoundlabClear = tvSoundlabClear;
    this.tvSoundlabMaster = tvSoundlabMaster;
    this.viewSoundlabBars = viewSoundlabBars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundLabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root rather than the parent; the
    // parent only shapes layout params. addView attaches the root when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sound_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundLabBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_soundlab_apply;
      // Each type comes from the declared variable. A view found under an id but of another class
      // fails with ClassCastException on assignment instead of reaching the missing-id path.
      LinearLayout btnSoundlabApply = ViewBindings.findChildViewById(rootView, id);
      if (btnSoundlabApply == null) {
        break missingId;
      }

      id = R.id.btn_soundlab_play;
      TextView btnSoundlabPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnSoundlabPlay == null) {
        break missingId;
      }

      id = R.id.iv_soundlab_back;
      ImageView ivSoundlabBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundlabBack == null) {
        break missingId;
      }

      id = R.id.layout_soundlab_presets;
      GridLayout layoutSoundlabPresets = ViewBindings.findChildViewById(rootView, id);
      if (layoutSoundlabPresets == null) {
        break missingId;
      }

      id = R.id.rv_soundlab_tracks;
      RecyclerView rvSoundlabTracks = ViewBindings.findChildViewById(rootView, id);
      if (rvSoundlabTracks == null) {
        break missingId;
      }

      id = R.id.seek_soundlab_master;
      SeekBar seekSoundlabMaster = ViewBindings.findChildViewById(rootView, id);
      if (seekSoundlabMaster == null) {
        break missingId;
      }

      id = R.id.tv_soundlab_applied;
      TextView tvSoundlabApplied = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundlabApplied == null) {
        break missingId;
      }

      id = R.id.tv_soundlab_clear;
      TextView tvSoundlabClear = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundlabClear == null) {
        break missingId;
      }

      id = R.id.tv_soundlab_master;
      TextView tvSoundlabMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundlabMaster == null) {
        break missingId;
      }

      id = R.id.view_soundlab_bars;
      SoundLabBarsView viewSoundlabBars = ViewBindings.findChildViewById(rootView, id);
      if (viewSoundlabBars == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException, after all ten children have resolved.
      return new ActivitySoundLabBinding((LinearLayout) rootView, btnSoundlabApply, btnSoundlabPlay,
          ivSoundlabBack, layoutSoundlabPresets, rvSoundlabTracks, seekSoundlabMaster,
          tvSoundlabApplied, tvSoundlabClear, tvSoundlabMaster, viewSoundlabBars);
    }
    // Reached only through a break. id holds the id of the first lookup that returned null, so a
    // layout missing both the play view and the bars view reports btn_soundlab_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
