/*
 * Binds the views of the activity_focus_manager layout to typed final fields, so callers reach
 * them without repeated lookups. A binding comes from inflate, which builds the view tree and
 * hands its root to bind, or from bind directly on a tree inflated elsewhere. bind searches for
 * forty-one child ids in a fixed order and stops at the first one that is absent, turning it into
 * a NullPointerException that names the resource. Only when all forty-one are found does it call
 * the private constructor, so every field of a built binding is non-null. The root must be a
 * RelativeLayout, which getRoot returns.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

/**
 * Implements ViewBinding so generic code can take any binding and call getRoot; everything else is
 * reached through the public final fields, whose references never change once the binding exists.
 */
public final class ActivityFocusManagerBinding implements ViewBinding {
  /**
   * Private because callers reach it through getRoot, which exposes it with the narrower
   * RelativeLayout type; it is the same view object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are declared in alphabetical order of their layout ids, the same order bind checks them
   * in, which decides which view gets reported when several are missing.
   */
  @NonNull
  public final TextView btStartFocus;

  @NonNull
  public final TextView btnAddExamSection;

  @NonNull
  public final LinearLayout cardStatsPreview;

  @NonNull
  public final LinearLayout cardWhiteNoiseGuide;

  /**
   * Typed as TextView: the generic lookup in bind casts to this type on assignment, so the view
   * with this id must be a TextView or a subclass, or bind fails with a ClassCastException; the
   * same holds for checkBox2 to checkBox4.
   */
  @NonNull
  public final TextView checkBox1;

  @NonNull
  public final TextView checkBox2;

  @NonNull
  public final TextView checkBox3;

  @NonNull
  public final TextView checkBox4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final LinearLayout layoutCheckTime;

  @NonNull
  public final LinearLayout layoutExamPlan;

  @NonNull
  public final LinearLayout layoutExamSections;

  @NonNull
  public final LinearLayout layoutFeatureCard;

  @NonNull
  public final LinearLayout layoutFlipPreview;

  @NonNull
  public final LinearLayout layoutModeTabLabels;

  @NonNull
  public final FrameLayout layoutModeTabs;

  /**
   * Held as a plain View, so a view of any type with this id satisfies the lookup, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View modeTabIndicator;

  @NonNull
  public final ScrollView scrollFocus;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tabExam;

  @NonNull
  public final TextView tabFlip;

  @NonNull
  public final TextView tabNormal;

  @NonNull
  public final TextView tabStudy;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvEditTime;

  @NonNull
  public final TextView tvExamPlan;

  @NonNull
  public final TextView tvFeatureDesc;

  @NonNull
  public final TextView tvFeatureIcon;

  @NonNull
  public final TextView tvFeatureTitle;

  @NonNull
  public final TextView tvFocusMinute;

  @NonNull
  public final TextView tvFocusStats;

  @NonNull
  public final TextView tvFocusTag;

  @NonNull
  public final TextView tvModeNotice;

  @NonNull
  public final TextView tvModeSubtitle;

  @NonNull
  public final TextView tvModeTitle;

  @NonNull
  public final TextView tvSoundlabEntry;

  @NonNull
  public final TextView tvStatsEnter;

  @NonNull
  public final TextView tvWeekPreviewHint;

  @NonNull
  public final TextView tvWeekPreviewTotal;

  @NonNull
  public final TextView tvWhiteNoiseGuideAction;

  /**
   * Private so a binding can only come from bind, which has already checked every argument; the
   * constructor itself does no checks and only stores the references.
   */
  private ActivityFocusManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btStartFocus, @NonNull TextView btnAddExamSection,
      @NonNull LinearLayout cardStatsPreview, @NonNull LinearLayout cardWhiteNoiseGuide,
      @NonNull TextView checkBox1, @NonNull TextView checkBox2, @NonNull TextView checkBox3,
      @NonNull TextView checkBox4, @NonNull ImageView ivBack, @NonNull LinearLayout layoutAd,
      @NonNull LinearLayout layoutCheckTime, @NonNull LinearLayout layoutExamPlan,
      @NonNull LinearLayout layoutExamSections, @NonNull LinearLayout layoutFeatureCard,
      @NonNull LinearLayout layoutFlipPreview, @NonNull LinearLayout layoutModeTabLabels,
      @NonNull FrameLayout layoutModeTabs, @NonNull View modeTabIndicator,
      @NonNull ScrollView scrollFocus, @NonNull SeekBar seekbar, @NonNull TextView tabExam,
      @NonNull TextView tabFlip, @NonNull TextView tabNormal, @NonNull TextView tabStudy,
      @NonNull LinearLayout topBar, @NonNull TextView tvEditTime, @NonNull TextView tvExamPlan,
      @NonNull TextView tvFeatureDesc, @NonNull TextView tvFeatureIcon,
      @NonNull TextView tvFeatureTitle, @NonNull TextView tvFocusMinute,
      @NonNull TextView tvFocusStats, @NonNull TextView tvFocusTag, @NonNull TextView tvModeNotice,
      @NonNull TextView tvModeSubtitle, @NonNull TextView tvModeTitle,
      @NonNull TextView tvSoundlabEntry, @NonNull TextView tvStatsEnter,
      @NonNull TextView tvWeekPreviewHint, @NonNull TextView tvWeekPreviewTotal,
      @NonNull TextView tvWhiteNoiseGuideAction) {
    // The parameter order must match the argument order in bind's constructor call; many
    // parameters share the type TextView or LinearLayout, so swapping two would still compile
    // while binding the wrong views.
    this.rootView = rootView;
    this.btStartFocus = btStartFocus;
    this.btnAddExamSection = btnAddExamSection;
    this.cardStatsPreview = cardStatsPreview;
    this.cardWhiteNoiseGuide = cardWhiteNoiseGuide;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.ivBack = ivBack;
    this.layoutAd = layoutAd;
    this.layoutCheckTime = layoutCheckTime;
    this.layoutExamPlan = layoutExamPlan;
    this.layoutExamSections = layoutExamSections;
    this.layoutFeatureCard = layoutFeatureCard;
    this.layoutFlipPreview = layoutFlipPreview;
    this.layoutModeTabLabels = layoutModeTabLabels;
    this.layoutModeTabs = layoutModeTabs;
    this.modeTabIndicator = modeTabIndicator;
    this.scrollFocus = scrollFocus;
    this.seekbar = seekbar;
    this.tabExam = tabExam;
    this.tabFlip = tabFlip;
    this.tabNormal = tabNormal;
    this.tabStudy = tabStudy;
    this.topBar = topBar;
    this.tvEditTime = tvEditTime;
    this.tvExamPlan = tvExamPlan;
    this.tvFeatureDesc = tvFeatureDesc;
    this.tvFeatureIcon = tvFeatureIcon;
    this.tvFeatureTitle = tvFeatureTitle;
    this.tvFocusMinute = tvFocusMinute;
    this.tvFocusStats = tvFocusStats;
    this.tvFocusTag = tvFocusTag;
    this.tvModeNotice = tvModeNotice;
    this.tvModeSubtitle = tvModeSubtitle;
    this.tvModeTitle = tvModeTitle;
    this.tvSoundlabEntry = tvSoundlabEntry;
    this.tvStatsEnter = tvStatsEnter;
    this.tvWeekPreviewHint = tvWeekPreviewHint;
    this.tvWeekPreviewTotal = tvWeekPreviewTotal;
    this.tvWhiteNoiseGuideAction = tvWhiteNoiseGuideAction;
  }

  /**
   * The covariant return type lets callers use the root as a RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root view gets no LayoutParams from a parent and stays
   * detached until the caller attaches it.
   */
  @NonNull
  public static ActivityFocusManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; because the attach branch is skipped, the null
    // parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFocusManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than parent; parent, when given, still supplies LayoutParams for that root. Attaching
    // is done separately below so the layout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_focus_manager, parent, false);
    // A true flag needs a non-null parent; with a null parent this branch throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id fails only after addView has already put the
    // root into parent.
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere. rootView must be the layout's RelativeLayout root, or
   * the cast at the constructor call throws a ClassCastException. The lookups stop at the first
   * missing view, so only that view is reported even when several are absent.
   */
  @NonNull
  public static ActivityFocusManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A labeled block used as a forward jump: each break skips the remaining lookups and the
    // return, and lands on the error code after the block with id still holding the id of the
    // failed lookup. The block ends in a return, so it can only be left normally when every view
    // was found.
    missingId: {
      // Example: if the first two lookups succeed and card_stats_preview is absent, id is still
      // R.id.card_stats_preview when the break fires, and that name goes into the exception
      // message.
      id = R.id.bt_start_focus;
      TextView btStartFocus = ViewBindings.findChildViewById(rootView, id);
      if (btStartFocus == null) {
        break missingId;
      }

      id = R.id.btn_add_exam_section;
      TextView btnAddExamSection = ViewBindings.findChildViewById(rootView, id);
      if (btnAddExamSection == null) {
        break missingId;
      }

      id = R.id.card_stats_preview;
      LinearLayout cardStatsPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardStatsPreview == null) {
        break missingId;
      }

      id = R.id.card_white_noise_guide;
      LinearLayout cardWhiteNoiseGuide = ViewBindings.findChildViewById(rootView, id);
      if (cardWhiteNoiseGuide == null) {
        break missingId;
      }

      // Field names are the camelCase form of the layout ids, so checkBox1 keeps its name while
      // bt_start_focus becomes btStartFocus; renaming an id in the layout renames the field.
      id = R.id.checkBox1;
      TextView checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      TextView checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkBox3;
      TextView checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.checkBox4;
      TextView checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_check_time;
      LinearLayout layoutCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckTime == null) {
        break missingId;
      }

      id = R.id.layout_exam_plan;
      LinearLayout layoutExamPlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutExamPlan == null) {
        break missingId;
      }

      id = R.id.layout_exam_sections;
      LinearLayout layoutExamSections = ViewBindings.findChildViewById(rootView, id);
      if (layoutExamSections == null) {
        break missingId;
      }

      id = R.id.layout_feature_card;
      LinearLayout layoutFeatureCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureCard == null) {
        break missingId;
      }

      id = R.id.layout_flip_preview;
      LinearLayout layoutFlipPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlipPreview == null) {
        break missingId;
      }

      id = R.id.layout_mode_tab_labels;
      LinearLayout layoutModeTabLabels = ViewBindings.findChildViewById(rootView, id);
      if (layoutModeTabLabels == null) {
        break missingId;
      }

      id = R.id.layout_mode_tabs;
      FrameLayout layoutModeTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutModeTabs == null) {
        break missingId;
      }

      // Looked up as View, so the null check is the only condition here and no type is required of
      // the view with this id.
      id = R.id.mode_tab_indicator;
      View modeTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (modeTabIndicator == null) {
        break missingId;
      }

      // findChildViewById searches at any depth below the root, so views nested inside this
      // ScrollView are found the same way as direct children.
      id = R.id.scroll_focus;
      ScrollView scrollFocus = ViewBindings.findChildViewById(rootView, id);
      if (scrollFocus == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tab_exam;
      TextView tabExam = ViewBindings.findChildViewById(rootView, id);
      if (tabExam == null) {
        break missingId;
      }

      id = R.id.tab_flip;
      TextView tabFlip = ViewBindings.findChildViewById(rootView, id);
      if (tabFlip == null) {
        break missingId;
      }

      id = R.id.tab_normal;
      TextView tabNormal = ViewBindings.findChildViewById(rootView, id);
      if (tabNormal == null) {
        break missingId;
      }

      id = R.id.tab_study;
      TextView tabStudy = ViewBindings.findChildViewById(rootView, id);
      if (tabStudy == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_edit_time;
      TextView tvEditTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTime == null) {
        break missingId;
      }

      id = R.id.tv_exam_plan;
      TextView tvExamPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvExamPlan == null) {
        break missingId;
      }

      id = R.id.tv_feature_desc;
      TextView tvFeatureDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureDesc == null) {
        break missingId;
      }

      id = R.id.tv_feature_icon;
      TextView tvFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureIcon == null) {
        break missingId;
      }

      id = R.id.tv_feature_title;
      TextView tvFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_focus_minute;
      TextView tvFocusMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusMinute == null) {
        break missingId;
      }

      id = R.id.tv_focus_stats;
      TextView tvFocusStats = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusStats == null) {
        break missingId;
      }

      id = R.id.tv_focus_tag;
      TextView tvFocusTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusTag == null) {
        break missingId;
      }

      id = R.id.tv_mode_notice;
      TextView tvModeNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvModeNotice == null) {
        break missingId;
      }

      id = R.id.tv_mode_subtitle;
      TextView tvModeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_mode_title;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_soundlab_entry;
      TextView tvSoundlabEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundlabEntry == null) {
        break missingId;
      }

      id = R.id.tv_stats_enter;
      TextView tvStatsEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsEnter == null) {
        break missingId;
      }

      id = R.id.tv_week_preview_hint;
      TextView tvWeekPreviewHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPreviewHint == null) {
        break missingId;
      }

      id = R.id.tv_week_preview_total;
      TextView tvWeekPreviewTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPreviewTotal == null) {
        break missingId;
      }

      id = R.id.tv_white_noise_guide_action;
      TextView tvWhiteNoiseGuideAction = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteNoiseGuideAction == null) {
        break missingId;
      }

      // Reached only after all forty-one checks pass, so no null goes into the constructor. The
      // RelativeLayout cast happens only here, so a root of another type fails only after every
      // lookup has succeeded.
      return new ActivityFocusManagerBinding((RelativeLayout) rootView, btStartFocus,
          btnAddExamSection, cardStatsPreview, cardWhiteNoiseGuide, checkBox1, checkBox2, checkBox3,
          checkBox4, ivBack, layoutAd, layoutCheckTime, layoutExamPlan, layoutExamSections,
          layoutFeatureCard, layoutFlipPreview, layoutModeTabLabels, layoutModeTabs, modeTabIndicator,
          scrollFocus, seekbar, tabExam, tabFlip, tabNormal, tabStudy, topBar, tvEditTime,
          tvExamPlan, tvFeatureDesc, tvFeatureIcon, tvFeatureTitle, tvFocusMinute, tvFocusStats,
          tvFocusTag, tvModeNotice, tvModeSubtitle, tvModeTitle, tvSoundlabEntry, tvStatsEnter,
          tvWeekPreviewHint, tvWeekPreviewTotal, tvWhiteNoiseGuideAction);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, for example com.seltano.clock:id/tv_focus_tag, so the message names
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is partly built when this throws, since the constructor was never called; callers
    // see the same exception type as a failed null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
