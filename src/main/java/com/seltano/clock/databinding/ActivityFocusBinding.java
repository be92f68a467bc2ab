/*
 * Binds the focus screen's views to typed fields. Its root is a FrameLayout held twice: privately
 * for getRoot and publicly as rootView. Three views are optional and may be null, because bind
 * fetches them without checking. Every other view is required, so bind throws a
 * NullPointerException naming the first one it cannot find. Both inflate overloads end in bind,
 * which can also be called directly on a root that is already inflated.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.seltano.clock.view.FlipLayout;
import com.seltano.clock.view.FocusRingView;

public final class ActivityFocusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView btnExit;

  /**
   * May be null because bind does not require it; callers must check before use.
   */
  @Nullable
  public final ImageView btnFlipRotate;

  @NonNull
  public final ImageView btnFlipWhiteNoise;

  /**
   * Optional like btnFlipRotate, so a null check is needed before use.
   */
  @Nullable
  public final ImageView btnFocusBack;

  @NonNull
  public final TextView btnFocusFinish;

  @NonNull
  public final TextView btnFocusResume;

  @NonNull
  public final TextView btnImageModeStub;

  @NonNull
  public final TextView btnNormalPause;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView btnReverseRotate;

  @NonNull
  public final ImageView btnRotate;

  /**
   * Optional, so this may be null when the inflated layout lacks the id.
   */
  @Nullable
  public final TextView btnSmallWindowStub;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final ImageView btnWhiteNoise;

  @NonNull
  public final FocusRingView focusRing;

  @NonNull
  public final View lastPriceLine;

  @NonNull
  public final LinearLayout layoutFlipFocus;

  @NonNull
  public final LinearLayout layoutNormalFocus;

  @NonNull
  public final LinearLayout layoutPauseActions;

  @NonNull
  public final FrameLayout layoutRingArea;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvCircleTag;

  @NonNull
  public final TextView tvCircleTime;

  @NonNull
  public final TextView tvExamStageHint;

  @NonNull
  public final TextView tvNormalModeLabel;

  @NonNull
  public final TextView tvTopClock;

  @NonNull
  public final TextView tvTopDate;

  @NonNull
  public final FlipLayout viewTime1;

  @NonNull
  public final FlipLayout viewTime2;

  /**
   * Private, so instances come only from bind. It receives the root twice, once for root and once
   * for rootView.
   */
  private ActivityFocusBinding(@NonNull FrameLayout root, @NonNull ImageView btnExit,
      @Nullable ImageView btnFlipRotate, @NonNull ImageView btnFlipWhiteNoise,
      @Nullable ImageView btnFocusBack, @NonNull TextView btnFocusFinish,
      @NonNull TextView btnFocusResume, @NonNull TextView btnImageModeStub,
      @NonNull TextView btnNormalPause, @NonNull ImageView btnReset,
      @NonNull ImageView btnReverseRotate, @NonNull ImageView btnRotate,
      @Nullable TextView btnSmallWindowStub, @NonNull ImageView btnStart,
      @NonNull ImageView btnWhiteNoise, @NonNull FocusRingView focusRing,
      @NonNull View lastPriceLine, @NonNull LinearLayout layoutFlipFocus,
      @NonNull LinearLayout layoutNormalFocus, @NonNull LinearLayout layoutPauseActions,
      @NonNull FrameLayout layoutRingArea, @NonNull FrameLayout rootView,
      @NonNull TextView tvCircleTag, @NonNull TextView tvCircleTime,
      @NonNull TextView tvExamStageHint, @NonNull TextView tvNormalModeLabel,
      @NonNull TextView tvTopClock, @NonNull TextView tvTopDate, @NonNull FlipLayout viewTime1,
      @NonNull FlipLayout viewTime2) {
    this.root = root;
    this.btnExit = btnExit;
    this.btnFlipRotate = btnFlipRotate;
    this.btnFlipWhiteNoise = btnFlipWhiteNoise;
    this.btnFocusBack = btnFocusBack;
    this.btnFocusFinish = btnFocusFinish;
    this.btnFocusResume = btnFocusResume;
    this.btnImageModeStub = btnImageModeStub;
    this.btnNormalPause = btnNormalPause;
    this.btnReset = btnReset;
    this.btnReverseRotate = btnReverseRotate;
    this.btnRotate = btnRotate;
    this.btnSmallWindowStub = btnSmallWindowStub;
    this.btnStart = btnStart;
    this.btnWhiteNoise = btnWhiteNoise;
    this.focusRing = focusRing;
    this.lastPriceLine = lastPriceLine;
    this.layoutFlipFocus = layoutFlipFocus;
    this.layoutNormalFocus = layoutNormalFocus;
    this.layoutPauseActions = layoutPauseActions;
    this.layoutRingArea = layoutRingArea;
    this.rootView = rootView;
    this.tvCircleTag = tvCircleTag;
    this.tvCircleTime = tvCircleTime;
    this.tvExamStageHint = tvExamStageHint;
    this.tvNormalModeLabel = tvNormalModeLabel;
    this.tvTopClock = tvTopClock;
    this.tvTopDate = tvTopDate;
    this.viewTime1 = viewTime1;
    this.viewTime2 = viewTime2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container resolves the root's layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so bind receives the layout root. Attaching happens
    // by hand, and a true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFocusBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name;
    // views that exist only in some layout variants may be null.
    int id;
    // Every required lookup that fails breaks out of this block; only the success path returns
    // from inside it, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.btn_exit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // Does not set id: a null result neither stops binding nor can be reported. The stale id
      // left from the previous lookup is harmless, because id is read only after a break, and each
      // break follows setting id for its own lookup.
      ImageView btnFlipRotate = ViewBindings.findChildViewById(rootView, R.id.btn_flip_rotate);

      id = R.id.btn_flip_white_noise;
      ImageView btnFlipWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipWhiteNoise == null) {
        break missingId;
      }

      ImageView btnFocusBack = ViewBindings.findChildViewById(rootView, R.id.btn_focus_back);

      id = R.id.btn_focus_finish;
      TextView btnFocusFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFocusFinish == null) {
        break missingId;
      }

      id = R.id.btn_focus_resume;
      TextView btnFocusResume = ViewBindings.findChildViewById(rootView, id);
      if (btnFocusResume == null) {
        break missingId;
      }

      id = R.id.btn_image_mode_stub;
      TextView btnImageModeStub = ViewBindings.findChildViewById(rootView, id);
      if (btnImageModeStub == null) {
        break missingId;
      }

      id = R.id.btn_normal_pause;
      TextView btnNormalPause = ViewBindings.findChildViewById(rootView, id);
      if (btnNormalPause == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_reverse_rotate;
      ImageView btnReverseRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnReverseRotate == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      ImageView btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      // Fetched without a check, so the binding is built whether or not the layout has this view.
      TextView btnSmallWindowStub = ViewBindings.findChildViewById(rootView,
          R.id.btn_small_window_stub);

      id = R.id.btn_start;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_white_noise;
      ImageView btnWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteNoise == null) {
        break missingId;
      }

      id = R.id.focus_ring;
      FocusRingView focusRing = ViewBindings.findChildViewById(rootView, id);
      if (focusRing == null) {
        break missingId;
      }

      id = R.id.last_price_line;
      View lastPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (lastPriceLine == null) {
        break missingId;
      }

      id = R.id.layout_flip_focus;
      LinearLayout layoutFlipFocus = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlipFocus == null) {
        break missingId;
      }

      id = R.id.layout_normal_focus;
      LinearLayout layoutNormalFocus = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalFocus == null) {
        break missingId;
      }

      id = R.id.layout_pause_actions;
      LinearLayout layoutPauseActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPauseActions == null) {
        break missingId;
      }

      id = R.id.layout_ring_area;
      FrameLayout layoutRingArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutRingArea == null) {
        break missingId;
      }

      // Cast in the middle of the lookups: a root that is not a FrameLayout throws
      // ClassCastException here, before the later required views are checked, so a missing later
      // view would go unreported.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tv_circle_tag;
      TextView tvCircleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleTag == null) {
        break missingId;
      }

      id = R.id.tv_circle_time;
      TextView tvCircleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleTime == null) {
        break missingId;
      }

      id = R.id.tv_exam_stage_hint;
      TextView tvExamStageHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExamStageHint == null) {
        break missingId;
      }

      id = R.id.tv_normal_mode_label;
      TextView tvNormalModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalModeLabel == null) {
        break missingId;
      }

      id = R.id.tv_top_clock;
      TextView tvTopClock = ViewBindings.findChildViewById(rootView, id);
      if (tvTopClock == null) {
        break missingId;
      }

      id = R.id.tv_top_date;
      TextView tvTopDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDate == null) {
        break missingId;
      }

      id = R.id.view_time1;
      FlipLayout viewTime1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTime1 == null) {
        break missingId;
      }

      id = R.id.view_time2;
      FlipLayout viewTime2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTime2 == null) {
        break missingId;
      }

      // rootView_ appears twice and fills both the root and the rootView fields. The nullable
      // lookups are passed on even if they returned null.
      return new ActivityFocusBinding(rootView_, btnExit, btnFlipRotate, btnFlipWhiteNoise,
          btnFocusBack, btnFocusFinish, btnFocusResume, btnImageModeStub, btnNormalPause, btnReset,
          btnReverseRotate, btnRotate, btnSmallWindowStub, btnStart, btnWhiteNoise, focusRing,
          lastPriceLine, layoutFlipFocus, layoutNormalFocus, layoutPauseActions, layoutRingArea,
          rootView_, tvCircleTag, tvCircleTime, tvExamStageHint, tvNormalModeLabel, tvTopClock,
          tvTopDate, viewTime1, viewTime2);
    }
    // Names the first missing required view, as a string of the form package:id/entry. Missing
    // optional views never reach this point, because their lookups do not break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
