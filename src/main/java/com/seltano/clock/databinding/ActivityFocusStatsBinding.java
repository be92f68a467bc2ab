/*
 * Holds typed references to the views of the activity_focus_stats layout, so callers reach them as
 * fields rather than through repeated ID lookups. Both inflate overloads build that layout and
 * pass its root to bind, which looks up each required child by ID and constructs the binding only
 * when every one is found. A missing view stops bind at the first gap and raises a
 * NullPointerException naming that ID, so a binding that exists never holds a null field. The root
 * must itself be a LinearLayout because bind casts it, and getRoot hands back that same instance.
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
import com.seltano.clock.view.FocusCalendarView;
import com.seltano.clock.view.FocusDonutChartView;
import com.seltano.clock.view.FocusHourBarChartView;
import com.seltano.clock.view.FocusModeBarChartView;
import com.seltano.clock.view.FocusStatsChartView;
import com.seltano.clock.view.FocusTrendChartView;
import com.hjq.bar.TitleBar;

/**
 * Immutable once built: every field is final and is assigned exactly once from the private
 * constructor's arguments.
 */
public final class ActivityFocusStatsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout, so a root of any other type fails with ClassCastException before a binding
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is filled only after bind's null check for its ID has passed, so none
   * is null for the binding's life; field names follow the layout IDs, for example btn_month_next
   * becomes btnMonthNext.
   */
  @NonNull
  public final TextView btnMonthNext;

  @NonNull
  public final TextView btnMonthPrev;

  @NonNull
  public final TextView btnUnlockHistory;

  @NonNull
  public final TextView btnYearNext;

  @NonNull
  public final TextView btnYearPrev;

  @NonNull
  public final FocusCalendarView calendarView;

  /**
   * chartDonut and chartTodayDonut share one view class but are looked up under separate IDs,
   * chart_donut and chart_today_donut, so they are distinct instances and cannot be swapped
   * without changing the layout.
   */
  @NonNull
  public final FocusDonutChartView chartDonut;

  @NonNull
  public final FocusHourBarChartView chartHourly;

  @NonNull
  public final FocusDonutChartView chartTodayDonut;

  @NonNull
  public final FocusTrendChartView chartTrend;

  @NonNull
  public final FocusModeBarChartView chartWeekMode;

  @NonNull
  public final FocusStatsChartView chartYear;

  /**
   * The layout fields are typed LinearLayout, so the views under these IDs must be LinearLayouts
   * or bind fails with ClassCastException at their lookup.
   */
  @NonNull
  public final LinearLayout layoutExamAnalysis;

  @NonNull
  public final LinearLayout layoutExamStages;

  @NonNull
  public final LinearLayout layoutHistoryContent;

  @NonNull
  public final LinearLayout layoutHistoryPaywall;

  @NonNull
  public final LinearLayout layoutModeLegend;

  @NonNull
  public final LinearLayout layoutTagLegend;

  @NonNull
  public final LinearLayout layoutTodayTagLegend;

  @NonNull
  public final TextView tabDistMonth;

  @NonNull
  public final TextView tabDistToday;

  @NonNull
  public final TextView tabDistWeek;

  @NonNull
  public final TextView tabTrendCount;

  @NonNull
  public final TextView tabTrendDuration;

  /**
   * Looked up with R.id.title_bar, the same ID the hourly reminder binding uses; each lookup
   * searches only under the root passed to bind, so the shared ID does not make the two screens
   * interfere.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCompletedCount;

  @NonNull
  public final TextView tvDistributionRange;

  @NonNull
  public final TextView tvExamAnalysisSummary;

  @NonNull
  public final TextView tvHeroAllMinutes;

  @NonNull
  public final TextView tvHeroCompletedCount;

  @NonNull
  public final TextView tvHeroWeekRange;

  @NonNull
  public final TextView tvHeroWeekTotal;

  @NonNull
  public final TextView tvMonthEarliest;

  @NonNull
  public final TextView tvMonthLatest;

  @NonNull
  public final TextView tvMonthLongest;

  @NonNull
  public final TextView tvMonthTitle;

  @NonNull
  public final TextView tvMonthTotal;

  @NonNull
  public final TextView tvTodaySummary;

  @NonNull
  public final TextView tvTodayTotal;

  @NonNull
  public final TextView tvTotalMinutes;

  @NonNull
  public final TextView tvWeekRange;

  @NonNull
  public final TextView tvWeekTotal;

  @NonNull
  public final TextView tvYearTitle;

  @NonNull
  public final TextView tvYearTotal;

  /**
   * Private, so instances come only from bind, and it stores its arguments without checks, relying
   * on bind to have rejected nulls first. The parameter order must match the argument order in
   * bind's final call: most parameters share the TextView type, so a swap would still compile yet
   * wire one field to the wrong view.
   */
  private ActivityFocusStatsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMonthNext,
      @NonNull TextView btnMonthPrev, @NonNull TextView btnUnlockHistory,
      @NonNull TextView btnYearNext, @NonNull TextView btnYearPrev,
      @NonNull FocusCalendarView calendarView, @NonNull FocusDonutChartView chartDonut,
      @NonNull FocusHourBarChartView chartHourly, @NonNull FocusDonutChartView chartTodayDonut,
      @NonNull FocusTrendChartView chartTrend, @NonNull FocusModeBarChartView chartWeekMode,
      @NonNull FocusStatsChartView chartYear, @NonNull LinearLayout layoutExamAnalysis,
      @NonNull LinearLayout layoutExamStages, @NonNull LinearLayout layoutHistoryContent,
      @NonNull LinearLayout layoutHistoryPaywall, @NonNull LinearLayout layoutModeLegend,
      @NonNull LinearLayout layoutTagLegend, @NonNull LinearLayout layoutTodayTagLegend,
      @NonNull TextView tabDistMonth, @NonNull TextView tabDistToday, @NonNull TextView tabDistWeek,
      @NonNull TextView tabTrendCount, @NonNull TextView tabTrendDuration,
      @NonNull TitleBar titleBar, @NonNull TextView tvCompletedCount,
      @NonNull TextView tvDistributionRange, @NonNull TextView tvExamAnalysisSummary,
      @NonNull TextView tvHeroAllMinutes, @NonNull TextView tvHeroCompletedCount,
      @NonNull TextView tvHeroWeekRange, @NonNull TextView tvHeroWeekTotal,
      @NonNull TextView tvMonthEarliest, @NonNull TextView tvMonthLatest,
      @NonNull TextView tvMonthLongest, @NonNull TextView tvMonthTitle,
      @NonNull TextView tvMonthTotal, @NonNull TextView tvTodaySummary,
      @NonNull TextView tvTodayTotal, @NonNull TextView tvTotalMinutes,
      @NonNull TextView tvWeekRange, @NonNull TextView tvWeekTotal, @NonNull TextView tvYearTitle,
      @NonNull TextView tvYearTotal) {
    this.rootView = rootView;
    this.btnMonthNext = btnMonthNext;
    this.btnMonthPrev = btnMonthPrev;
    this.btnUnlockHistory = btnUnlockHistory;
    this.btnYearNext = btnYearNext;
    this.btnYearPrev = btnYearPrev;
    this.calendarView = calendarView;
    this.chartDonut = chartDonut;
    this.chartHourly = chartHourly;
    this.chartTodayDonut = chartTodayDonut;
    this.chartTrend = chartTrend;
    this.chartWeekMode = chartWeekMode;
    this.chartYear = chartYear;
    this.layoutExamAnalysis = layoutExamAnalysis;
    this.layoutExamStages = layoutExamStages;
    this.layoutHistoryContent = layoutHistoryContent;
    this.layoutHistoryPaywall = layoutHistoryPaywall;
    this.layoutModeLegend = layoutModeLegend;
    this.layoutTagLegend = layoutTagLegend;
    this.layoutTodayTagLegend = layoutTodayTagLegend;
    this.tabDistMonth = tabDistMonth;
    this.tabDistToday = tabDistToday;
    this.tabDistWeek = tabDistWeek;
    this.tabTrendCount = tabTrendCount;
    this.tabTrendDuration = tabTrendDuration;
    this.titleBar = titleBar;
    this.tvCompletedCount = tvCompletedCount;
    this.tvDistributionRange = tvDistributionRange;
    this.tvExamAnalysisSummary = tvExamAnalysisSummary;
    this.tvHeroAllMinutes = tvHeroAllMinutes;
    this.tvHeroCompletedCount = tvHeroCompletedCount;
    this.tvHeroWeekRange = tvHeroWeekRange;
    this.tvHeroWeekTotal = tvHeroWeekTotal;
    this.tvMonthEarliest = tvMonthEarliest;
    this.tvMonthLatest = tvMonthLatest;
    this.tvMonthLongest = tvMonthLongest;
    this.tvMonthTitle = tvMonthTitle;
    this.tvMonthTotal = tvMonthTotal;
    this.tvTodaySummary = tvTodaySummary;
    this.tvTodayTotal = tvTodayTotal;
    this.tvTotalMinutes = tvTotalMinutes;
    this.tvWeekRange = tvWeekRange;
    this.tvWeekTotal = tvWeekTotal;
    this.tvYearTitle = tvYearTitle;
    this.tvYearTotal = tvYearTotal;
  }

  /**
   * Returns the stored LinearLayout itself, so anything done to it, such as adding it to a parent,
   * acts on the live hierarchy that the fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityFocusStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFocusStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false here: with a parent, LayoutInflater still builds
    // layout params for the root from it but does not add it. Attaching inside inflate would make
    // it return the parent instead of the layout root, and bind must receive the root itself.
    View root = inflater.inflate(R.layout.activity_focus_stats, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it directly
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over a hierarchy that is already inflated; the view passed in must be a
   * LinearLayout whose descendants include all 44 required IDs.
   */
  @NonNull
  public static ActivityFocusStatsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // id is set just before each lookup, so at the moment of any break it holds the ID that
    // failed; the labeled block is left normally only through the return at its end.
    missingId: {
      // Lookups run in this fixed order, so if both btn_month_next and tv_year_total were absent,
      // only btn_month_next would be reported and the rest never checked.
      id = R.id.btn_month_next;
      // The lookup's return type is inferred from the local variable, so a view that exists under
      // this ID but is of another class throws ClassCastException here instead of being reported
      // as missing.
      TextView btnMonthNext = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthNext == null) {
        break missingId;
      }

      id = R.id.btn_month_prev;
      TextView btnMonthPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthPrev == null) {
        break missingId;
      }

      id = R.id.btn_unlock_history;
      TextView btnUnlockHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockHistory == null) {
        break missingId;
      }

      id = R.id.btn_year_next;
      TextView btnYearNext = ViewBindings.findChildViewById(rootView, id);
      if (btnYearNext == null) {
        break missingId;
      }

      id = R.id.btn_year_prev;
      TextView btnYearPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnYearPrev == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      FocusCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.chart_donut;
      FocusDonutChartView chartDonut = ViewBindings.findChildViewById(rootView, id);
      if (chartDonut == null) {
        break missingId;
      }

      id = R.id.chart_hourly;
      FocusHourBarChartView chartHourly = ViewBindings.findChildViewById(rootView, id);
      if (chartHourly == null) {
        break missingId;
      }

      id = R.id.chart_today_donut;
      FocusDonutChartView chartTodayDonut = ViewBindings.findChildViewById(rootView, id);
      if (chartTodayDonut == null) {
        break missingId;
      }

      id = R.id.chart_trend;
      FocusTrendChartView chartTrend = ViewBindings.findChildViewById(rootView, id);
      if (chartTrend == null) {
        break missingId;
      }

      id = R.id.chart_week_mode;
      FocusModeBarChartView chartWeekMode = ViewBindings.findChildViewById(rootView, id);
      if (chartWeekMode == null) {
        break missingId;
      }

      id = R.id.chart_year;
      FocusStatsChartView chartYear = ViewBindings.findChildViewById(rootView, id);
      if (chartYear == null) {
        break missingId;
      }

      id = R.id.layout_exam_analysis;
      LinearLayout layoutExamAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (layoutExamAnalysis == null) {
        break missingId;
      }

      id = R.id.layout_exam_stages;
      LinearLayout layoutExamStages = ViewBindings.findChildViewById(rootView, id);
      if (layoutExamStages == null) {
        break missingId;
      }

      id = R.id.layout_history_content;
      LinearLayout layoutHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryContent == null) {
        break missingId;
      }

      id = R.id.layout_history_paywall;
      LinearLayout layoutHistoryPaywall = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryPaywall == null) {
        break missingId;
      }

      id = R.id.layout_mode_legend;
      LinearLayout layoutModeLegend = ViewBindings.findChildViewById(rootView, id);
      if (layoutModeLegend == null) {
        break missingId;
      }

      id = R.id.layout_tag_legend;
      LinearLayout layoutTagLegend = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagLegend == null) {
        break missingId;
      }

      id = R.id.layout_today_tag_legend;
      LinearLayout layoutTodayTagLegend = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodayTagLegend == null) {
        break missingId;
      }

      id = R.id.tab_dist_month;
      TextView tabDistMonth = ViewBindings.findChildViewById(rootView, id);
      if (tabDistMonth == null) {
        break missingId;
      }

      id = R.id.tab_dist_today;
      TextView tabDistToday = ViewBindings.findChildViewById(rootView, id);
      if (tabDistToday == null) {
        break missingId;
      }

      id = R.id.tab_dist_week;
      TextView tabDistWeek = ViewBindings.findChildViewById(rootView, id);
      if (tabDistWeek == null) {
        break missingId;
      }

      id = R.id.tab_trend_count;
      TextView tabTrendCount = ViewBindings.findChildViewById(rootView, id);
      if (tabTrendCount == null) {
        break missingId;
      }

      id = R.id.tab_trend_duration;
      TextView tabTrendDuration = ViewBindings.findChildViewById(rootView, id);
      if (tabTrendDuration == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_completed_count;
      TextView tvCompletedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedCount == null) {
        break missingId;
      }

      id = R.id.tv_distribution_range;
      TextView tvDistributionRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionRange == null) {
        break missingId;
      }

      id = R.id.tv_exam_analysis_summary;
      TextView tvExamAnalysisSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvExamAnalysisSummary == null) {
        break missingId;
      }

      id = R.id.tv_hero_all_minutes;
      TextView tvHeroAllMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroAllMinutes == null) {
        break missingId;
      }

      id = R.id.tv_hero_completed_count;
      TextView tvHeroCompletedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroCompletedCount == null) {
        break missingId;
      }

      id = R.id.tv_hero_week_range;
      TextView tvHeroWeekRange = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroWeekRange == null) {
        break missingId;
      }

      id = R.id.tv_hero_week_total;
      TextView tvHeroWeekTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroWeekTotal == null) {
        break missingId;
      }

      id = R.id.tv_month_earliest;
      TextView tvMonthEarliest = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthEarliest == null) {
        break missingId;
      }

      id = R.id.tv_month_latest;
      TextView tvMonthLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthLatest == null) {
        break missingId;
      }

      id = R.id.tv_month_longest;
      TextView tvMonthLongest = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthLongest == null) {
        break missingId;
      }

      id = R.id.tv_month_title;
      TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tv_month_total;
      TextView tvMonthTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTotal == null) {
        break missingId;
      }

      id = R.id.tv_today_summary;
      TextView tvTodaySummary = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySummary == null) {
        break missingId;
      }

      id = R.id.tv_today_total;
      TextView tvTodayTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_minutes;
      TextView tvTotalMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMinutes == null) {
        break missingId;
      }

      id = R.id.tv_week_range;
      TextView tvWeekRange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekRange == null) {
        break missingId;
      }

      id = R.id.tv_week_total;
      TextView tvWeekTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTotal == null) {
        break missingId;
      }

      id = R.id.tv_year_title;
      TextView tvYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTitle == null) {
        break missingId;
      }

      id = R.id.tv_year_total;
      TextView tvYearTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTotal == null) {
        break missingId;
      }

      // Reached only once every one of the 44 lookups has returned a view; the cast requires the
      // root itself to be a LinearLayout, matching the rootView field type.
      return new ActivityFocusStatsBinding((LinearLayout) rootView, btnMonthNext, btnMonthPrev,
          btnUnlockHistory, btnYearNext, btnYearPrev, calendarView, chartDonut, chartHourly,
          chartTodayDonut, chartTrend, chartWeekMode, chartYear, layoutExamAnalysis,
          layoutExamStages, layoutHistoryContent, layoutHistoryPaywall, layoutModeLegend,
          layoutTagLegend, layoutTodayTagLegend, tabDistMonth, tabDistToday, tabDistWeek,
          tabTrendCount, tabTrendDuration, titleBar, tvCompletedCount, tvDistributionRange,
          tvExamAnalysisSummary, tvHeroAllMinutes, tvHeroCompletedCount, tvHeroWeekRange,
          tvHeroWeekTotal, tvMonthEarliest, tvMonthLatest, tvMonthLongest, tvMonthTitle,
          tvMonthTotal, tvTodaySummary, tvTodayTotal, tvTotalMinutes, tvWeekRange, tvWeekTotal,
          tvYearTitle, tvYearTotal);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, for
    // example ending in id/tv_year_total when that was the first lookup to fail. This is the only
    // path after a break, so a failed bind never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
