/*
 * Binds the views of the activity_txt_share layout to typed fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up fifteen child views by ID in a fixed order and either returns a binding
 * that holds all of them or throws an exception naming the first one that is absent. All fields
 * are final, so the view references never change after bind returns.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * A view binding for {@link View}s in the {@code activity_txt_share} layout file.
 */
public final class ActivityTxtShareBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to RelativeLayout; it is private and reached
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btShare;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivShareview;

  @NonNull
  public final RelativeLayout layoutAppName;

  @NonNull
  public final RelativeLayout layoutCardView;

  @NonNull
  public final ImageView layoutLogo;

  @NonNull
  public final LinearLayout layoutRootview;

  @NonNull
  public final RelativeLayout layoutShareView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityTxtShareBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btShare,
      @NonNull MaterialButton btnDownload, @NonNull Switch btnSwitch, @NonNull ImageView ivQr,
      @NonNull ImageView ivShareview, @NonNull RelativeLayout layoutAppName,
      @NonNull RelativeLayout layoutCardView, @NonNull ImageView layoutLogo,
      @NonNull LinearLayout layoutRootview, @NonNull RelativeLayout layoutShareView,
      @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar, @NonNull TextView tvAppName,
      @NonNull TextView tvContent, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btShare = btShare;
    this.btnDownload = btnDownload;
    this.btnSwitch = btnSwitch;
    this.ivQr = ivQr;
    this.ivShareview = ivShareview;
    this.layoutAppName = layoutAppName;
    this.layoutCardView = layoutCardView;
    this.layoutLogo = layoutLogo;
    this.layoutRootview = layoutRootview;
    this.layoutShareView = layoutShareView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvAppName = tvAppName;
    this.tvContent = tvContent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that was given to bind, typed as the layout's root class.
    return rootView;
  }

  @NonNull
  public static ActivityTxtShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no parent-based layout parameters and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets LayoutInflater build layout parameters
    // suited to that parent without adding the view yet; attaching is done separately, and only on
    // request.
    View root = inflater.inflate(R.layout.activity_txt_share, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtShareBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the ID that failed; only a run in which all fifteen lookups succeed reaches the
    // return inside.
    missingId: {
      id = R.id.bt_share;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // this ID, which is the case each check catches. A view with the right ID but a different
      // class would instead fail at this typed assignment with ClassCastException.
      MaterialButton btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.btn_download;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Switch btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_shareview;
      ImageView ivShareview = ViewBindings.findChildViewById(rootView, id);
      if (ivShareview == null) {
        break missingId;
      }

      id = R.id.layout_app_name;
      RelativeLayout layoutAppName = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppName == null) {
        break missingId;
      }

      id = R.id.layout_card_view;
      RelativeLayout layoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardView == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      ImageView layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.layout_rootview;
      LinearLayout layoutRootview = ViewBindings.findChildViewById(rootView, id);
      if (layoutRootview == null) {
        break missingId;
      }

      id = R.id.layout_share_view;
      RelativeLayout layoutShareView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root class throws
      // ClassCastException here, even after every lookup has passed.
      return new ActivityTxtShareBinding((RelativeLayout) rootView, btShare, btnDownload, btnSwitch,
          ivQr, ivShareview, layoutAppName, layoutCardView, layoutLogo, layoutRootview,
          layoutShareView, tabLayout, titleBar, tvAppName, tvContent, viewPager);
    }
    // id is the first failed lookup in the order above; for example, if both tv_content and
    // view_pager are absent, only tv_content is reported, because the block is left at that check.
    // getResourceName turns the number into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
