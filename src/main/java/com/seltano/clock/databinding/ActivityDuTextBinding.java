/*
 * Binds the du text layout: a RelativeLayout root with a next button, ad and menu containers, a
 * text area, a title bar, two LinearLayout rows, a TextView and a VipView. Either inflate overload
 * builds the layout and hands its root to bind. bind looks up the nine children in order and
 * throws with the first missing id's name. On success it passes them all to the private
 * constructor, so every public field is non-null.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.seltano.clock.view.vip.VipView;
import com.google.android.material.button.MaterialButton;
import com.hjq.bar.TitleBar;

public final class ActivityDuTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btNextDutext;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Declared as a LinearLayout, so only container methods are available on it without a cast. bind
   * requires the view with this id to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout tvShare;

  @NonNull
  public final TextView tvTextDu;

  /**
   * Also a LinearLayout rather than a TextView, and bound with the same type requirement as
   * tvShare.
   */
  @NonNull
  public final LinearLayout tvTheme;

  /**
   * Bound with the custom VipView type, so the layout element with this id must be that class.
   */
  @NonNull
  public final VipView vipView;

  private ActivityDuTextBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btNextDutext, @NonNull LinearLayout layoutAd,
      @NonNull LinearLayout layoutMenu, @NonNull RelativeLayout layoutText,
      @NonNull TitleBar titleBar, @NonNull LinearLayout tvShare, @NonNull TextView tvTextDu,
      @NonNull LinearLayout tvTheme, @NonNull VipView vipView) {
    this.rootView = rootView;
    this.btNextDutext = btNextDutext;
    this.layoutAd = layoutAd;
    this.layoutMenu = layoutMenu;
    this.layoutText = layoutText;
    this.titleBar = titleBar;
    this.tvShare = tvShare;
    this.tvTextDu = tvTextDu;
    this.tvTheme = tvTheme;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent. When
    // attachToParent is true, the root is added to parent manually, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_du_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuTextBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each of the nine lookups sets id first and breaks on null. After a break, id names the
    // missing view: for example, if tv_theme is absent, seven lookups pass and the eighth reports
    // R.id.tv_theme.
    missingId: {
      id = R.id.bt_next_dutext;
      MaterialButton btNextDutext = ViewBindings.findChildViewById(rootView, id);
      if (btNextDutext == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_text;
      RelativeLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_share;
      LinearLayout tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_text_du;
      TextView tvTextDu = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDu == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      LinearLayout tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.vipView;
      VipView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout. The arguments follow the
      // constructor's parameter order, so adding a view means updating both lists in step.
      return new ActivityDuTextBinding((RelativeLayout) rootView, btNextDutext, layoutAd,
          layoutMenu, layoutText, titleBar, tvShare, tvTextDu, tvTheme, vipView);
    }
    // Throws instead of returning null, so callers never see a partly built binding. Only the
    // first missing view in lookup order is named, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
