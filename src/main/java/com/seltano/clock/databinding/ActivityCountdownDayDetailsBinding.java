/*
 * Binds the activity_countdown_day_details layout to two material buttons, an image, an app-name
 * row, a nested RelativeLayout and several text views under a RelativeLayout root. inflate
 * inflates the layout and hands the root to bind. bind looks up the ten children one by one and
 * builds the binding only when all exist. Otherwise it throws a NullPointerException naming the
 * first id it could not find. The public fields keep the exact classes used in the layout, so a
 * view whose class changes there must change here too.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.google.android.material.button.MaterialButton;
import com.hjq.bar.TitleBar;

public final class ActivityCountdownDayDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both buttons must be MaterialButton instances in the layout, since bind assigns their lookups
   * to MaterialButton locals.
   */
  @NonNull
  public final MaterialButton btShare;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout layoutAppName;

  /**
   * A RelativeLayout child found by the id layout_card_view; it is held apart from rootView, which
   * is reached through getRoot.
   */
  @NonNull
  public final RelativeLayout layoutCardView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvEndDay;

  @NonNull
  public final TextView tvTitle;

  private ActivityCountdownDayDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btShare, @NonNull MaterialButton btnDownload,
      @NonNull ImageView ivLine, @NonNull LinearLayout layoutAppName,
      @NonNull RelativeLayout layoutCardView, @NonNull TitleBar titleBar,
      @NonNull TextView tvAppName, @NonNull TextView tvDay, @NonNull TextView tvEndDay,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btShare = btShare;
    this.btnDownload = btnDownload;
    this.ivLine = ivLine;
    this.layoutAppName = layoutAppName;
    this.layoutCardView = layoutCardView;
    this.titleBar = titleBar;
    this.tvAppName = tvAppName;
    this.tvDay = tvDay;
    this.tvEndDay = tvEndDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountdownDayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and its layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountdownDayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, then adds the root to parent only when requested, so
    // bind always gets the inflated root. Requesting attachment requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_countdown_day_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountdownDayDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The labeled block gives every lookup the same exit to the error path, and the fixed order
    // means only the first absent id is reported. Example: if bt_share, btn_download and iv_line
    // resolve but layout_app_name does not, id holds R.id.layout_app_name at the break.
    missingId: {
      id = R.id.bt_share;
      MaterialButton btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.btn_download;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.layout_app_name;
      LinearLayout layoutAppName = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppName == null) {
        break missingId;
      }

      id = R.id.layout_card_view;
      RelativeLayout layoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardView == null) {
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

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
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

      // Reached only when all ten lookups succeeded. The RelativeLayout cast still throws
      // ClassCastException if the root has another class.
      return new ActivityCountdownDayDetailsBinding((RelativeLayout) rootView, btShare, btnDownload,
          ivLine, layoutAppName, layoutCardView, titleBar, tvAppName, tvDay, tvEndDay, tvTitle);
    }
    // Only a break leads here. getResourceName converts the stored int id into its
    // package:type/entry name, so the message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
