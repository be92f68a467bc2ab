/*
 * Wraps the views of the focus-result layout in typed fields, so callers reach each child through
 * a field instead of a repeated id lookup. An instance is created by inflate, which calls bind,
 * which calls the private constructor. inflate builds the view tree and can attach it to a parent;
 * bind then looks up every required child by id. If any lookup fails, bind throws and names the
 * first missing id, so a binding that exists always has every field set to a non-null view.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.hjq.bar.TitleBar;

/**
 * Every public field is final and assigned once in the constructor, so a binding always points at
 * the same views as the tree it was built from; inflate again to get a fresh set.
 */
public final class ActivityFocusResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDone;

  /**
   * btnShare is a LinearLayout rather than a TextView, so click handling goes on the container and
   * its label is set through tvShareAction.
   */
  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final TextView btnViewStats;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final LinearLayout layoutExamResult;

  @NonNull
  public final LinearLayout layoutExamStages;

  @NonNull
  public final LinearLayout layoutResultHero;

  @NonNull
  public final LinearLayout layoutSharePreview;

  /**
   * TitleBar comes from the com.hjq.bar library, so the layout must hold a view of that class at
   * title_bar or the assignment in bind fails.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvActualDuration;

  @NonNull
  public final TextView tvExamSummary;

  @NonNull
  public final TextView tvPlannedDuration;

  @NonNull
  public final TextView tvSessionLabel;

  @NonNull
  public final TextView tvShareAchievement;

  @NonNull
  public final TextView tvShareAction;

  @NonNull
  public final TextView tvSharePreviewUnit;

  @NonNull
  public final TextView tvSharePreviewValue;

  @NonNull
  public final TextView tvTodayDuration;

  @NonNull
  public final TextView tvTodaySummaryResult;

  /**
   * Only bind calls this constructor, and only after all nineteen child lookups have returned
   * non-null, which is what backs the NonNull annotations on the fields.
   */
  private ActivityFocusResultBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDone,
      @NonNull LinearLayout btnShare, @NonNull TextView btnViewStats, @NonNull LinearLayout layoutAd,
      @NonNull LinearLayout layoutExamResult, @NonNull LinearLayout layoutExamStages,
      @NonNull LinearLayout layoutResultHero, @NonNull LinearLayout layoutSharePreview,
      @NonNull TitleBar titleBar, @NonNull TextView tvActualDuration,
      @NonNull TextView tvExamSummary, @NonNull TextView tvPlannedDuration,
      @NonNull TextView tvSessionLabel, @NonNull TextView tvShareAchievement,
      @NonNull TextView tvShareAction, @NonNull TextView tvSharePreviewUnit,
      @NonNull TextView tvSharePreviewValue, @NonNull TextView tvTodayDuration,
      @NonNull TextView tvTodaySummaryResult) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnShare = btnShare;
    this.btnViewStats = btnViewStats;
    this.layoutAd = layoutAd;
    this.layoutExamResult = layoutExamResult;
    this.layoutExamStages = layoutExamStages;
    this.layoutResultHero = layoutResultHero;
    this.layoutSharePreview = layoutSharePreview;
    this.titleBar = titleBar;
    this.tvActualDuration = tvActualDuration;
    this.tvExamSummary = tvExamSummary;
    this.tvPlannedDuration = tvPlannedDuration;
    this.tvSessionLabel = tvSessionLabel;
    this.tvShareAchievement = tvShareAchievement;
    this.tvShareAction = tvShareAction;
    this.tvSharePreviewUnit = tvSharePreviewUnit;
    this.tvSharePreviewValue = tvSharePreviewValue;
    this.tvTodayDuration = tvTodayDuration;
    this.tvTodaySummaryResult = tvTodaySummaryResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFocusResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater has no parent from which to build layout params for the
    // root, so the root's layout_ attributes in the XML are not applied until some container later
    // assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFocusResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so that the root gets
    // layout params matching the parent's type. Attaching is then done by hand below, and a null
    // parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.activity_focus_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the detached or attached root alike, because it searches only beneath the given
    // view.
    return bind(root);
  }

  @NonNull
  public static ActivityFocusResultBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup jump straight past the return to the error code,
    // with id left holding the id that failed. For example, if btn_done is found but btn_share is
    // not, the break occurs with id equal to R.id.btn_share, and the lookups after it never run.
    missingId: {
      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_view_stats;
      TextView btnViewStats = ViewBindings.findChildViewById(rootView, id);
      if (btnViewStats == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_exam_result;
      LinearLayout layoutExamResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutExamResult == null) {
        break missingId;
      }

      id = R.id.layout_exam_stages;
      LinearLayout layoutExamStages = ViewBindings.findChildViewById(rootView, id);
      if (layoutExamStages == null) {
        break missingId;
      }

      id = R.id.layout_result_hero;
      LinearLayout layoutResultHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultHero == null) {
        break missingId;
      }

      id = R.id.layout_share_preview;
      LinearLayout layoutSharePreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutSharePreview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_actual_duration;
      TextView tvActualDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvActualDuration == null) {
        break missingId;
      }

      id = R.id.tv_exam_summary;
      TextView tvExamSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSummary == null) {
        break missingId;
      }

      id = R.id.tv_planned_duration;
      TextView tvPlannedDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPlannedDuration == null) {
        break missingId;
      }

      id = R.id.tv_session_label;
      TextView tvSessionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionLabel == null) {
        break missingId;
      }

      id = R.id.tv_share_achievement;
      TextView tvShareAchievement = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAchievement == null) {
        break missingId;
      }

      id = R.id.tv_share_action;
      TextView tvShareAction = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAction == null) {
        break missingId;
      }

      id = R.id.tv_share_preview_unit;
      TextView tvSharePreviewUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePreviewUnit == null) {
        break missingId;
      }

      id = R.id.tv_share_preview_value;
      TextView tvSharePreviewValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePreviewValue == null) {
        break missingId;
      }

      id = R.id.tv_today_duration;
      TextView tvTodayDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDuration == null) {
        break missingId;
      }

      id = R.id.tv_today_summary_result;
      TextView tvTodaySummaryResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySummaryResult == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new ActivityFocusResultBinding((LinearLayout) rootView, btnDone, btnShare,
          btnViewStats, layoutAd, layoutExamResult, layoutExamStages, layoutResultHero,
          layoutSharePreview, titleBar, tvActualDuration, tvExamSummary, tvPlannedDuration,
          tvSessionLabel, tvShareAchievement, tvShareAction, tvSharePreviewUnit, tvSharePreviewValue,
          tvTodayDuration, tvTodaySummaryResult);
    }
    // getResourceName returns the full resource name in package:type/entry form, so the message
    // names the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing view is ever reported per call, the first in lookup order, even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
