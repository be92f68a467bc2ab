/*
 * Binds the views of the countdown share layout to typed, non-null fields so callers can reach
 * them without their own lookups. Either inflate overload builds the layout and hands its root to
 * bind, which resolves 24 required child views in a fixed order. If all are found, bind passes
 * them to the private constructor, which stores them. If one is missing, bind throws and no
 * binding object is created. getRoot returns the RelativeLayout that the caller sets as the screen
 * content.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seltano.clock.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

public final class ActivityCountdownDayShareBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot. getRoot returns it typed as RelativeLayout, so callers
   * get the concrete root class without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btShare;

  @NonNull
  public final MaterialButton btnDecorate;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnSaveStyle;

  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final ImageView cardBackgroundImage;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final RelativeLayout layoutAppName;

  @NonNull
  public final LinearLayout layoutBottomPanel;

  @NonNull
  public final RelativeLayout layoutCardView;

  @NonNull
  public final LinearLayout layoutDecorateTabs;

  @NonNull
  public final ImageView layoutLogo;

  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final LinearLayout layoutRootview;

  @NonNull
  public final LinearLayout layoutShareView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvBrowseHint;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEndDay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to create an instance. Because bind checks every lookup
   * before calling it, every public field of a finished binding refers to a real view.
   */
  private ActivityCountdownDayShareBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btShare, @NonNull MaterialButton btnDecorate,
      @NonNull MaterialButton btnDownload, @NonNull MaterialButton btnSaveStyle,
      @NonNull Switch btnSwitch, @NonNull ImageView cardBackgroundImage, @NonNull ImageView ivLine,
      @NonNull ImageView ivQr, @NonNull RelativeLayout layoutAppName,
      @NonNull LinearLayout layoutBottomPanel, @NonNull RelativeLayout layoutCardView,
      @NonNull LinearLayout layoutDecorateTabs, @NonNull ImageView layoutLogo,
      @NonNull FrameLayout layoutPreview, @NonNull LinearLayout layoutRootview,
      @NonNull LinearLayout layoutShareView, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvAppName, @NonNull TextView tvBrowseHint,
      @NonNull TextView tvContent, @NonNull TextView tvEndDay, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btShare = btShare;
    this.btnDecorate = btnDecorate;
    this.btnDownload = btnDownload;
    this.btnSaveStyle = btnSaveStyle;
    this.btnSwitch = btnSwitch;
    this.cardBackgroundImage = cardBackgroundImage;
    this.ivLine = ivLine;
    this.ivQr = ivQr;
    this.layoutAppName = layoutAppName;
    this.layoutBottomPanel = layoutBottomPanel;
    this.layoutCardView = layoutCardView;
    this.layoutDecorateTabs = layoutDecorateTabs;
    this.layoutLogo = layoutLogo;
    this.layoutPreview = layoutPreview;
    this.layoutRootview = layoutRootview;
    this.layoutShareView = layoutShareView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvAppName = tvAppName;
    this.tvBrowseHint = tvBrowseHint;
    this.tvContent = tvContent;
    this.tvEndDay = tvEndDay;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root view object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root's own layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityCountdownDayShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountdownDayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. LayoutInflater.inflate with attach set
    // returns the parent rather than the layout root, and bind needs the layout root. The view is
    // added to the parent by hand below instead.
    View root = inflater.inflate(R.layout.activity_countdown_day_share, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants by id, one view at a time. The views must appear in the layout
   * with the declared types, since each result is assigned to a typed local.
   */
  @NonNull
  public static ActivityCountdownDayShareBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break from this labelled block skips the return and falls through to the throw below. This
    // lets all 24 checks share one error path.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // For example, if tv_end_day is absent, the first 21 lookups succeed, id becomes
      // R.id.tv_end_day, and the 22nd check breaks with that value.
      id = R.id.bt_share;
      MaterialButton btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.btn_decorate;
      MaterialButton btnDecorate = ViewBindings.findChildViewById(rootView, id);
      if (btnDecorate == null) {
        break missingId;
      }

      id = R.id.btn_download;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_save_style;
      MaterialButton btnSaveStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveStyle == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Switch btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.card_background_image;
      ImageView cardBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (cardBackgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.layout_app_name;
      RelativeLayout layoutAppName = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppName == null) {
        break missingId;
      }

      id = R.id.layout_bottom_panel;
      LinearLayout layoutBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomPanel == null) {
        break missingId;
      }

      id = R.id.layout_card_view;
      RelativeLayout layoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardView == null) {
        break missingId;
      }

      id = R.id.layout_decorate_tabs;
      LinearLayout layoutDecorateTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutDecorateTabs == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      ImageView layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layout_rootview;
      LinearLayout layoutRootview = ViewBindings.findChildViewById(rootView, id);
      if (layoutRootview == null) {
        break missingId;
      }

      id = R.id.layout_share_view;
      LinearLayout layoutShareView = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_browse_hint;
      TextView tvBrowseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseHint == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end_day;
      TextView tvEndDay = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top element is another class fails
      // here with a ClassCastException instead of the missing-view error.
      return new ActivityCountdownDayShareBinding((RelativeLayout) rootView, btShare, btnDecorate,
          btnDownload, btnSaveStyle, btnSwitch, cardBackgroundImage, ivLine, ivQr, layoutAppName,
          layoutBottomPanel, layoutCardView, layoutDecorateTabs, layoutLogo, layoutPreview,
          layoutRootview, layoutShareView, tabLayout, titleBar, tvAppName, tvBrowseHint, tvContent,
          tvEndDay, tvTitle, viewPager);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull contract of bind. Only the first
    // missing view in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
