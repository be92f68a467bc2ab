/*
 * Gives typed access to the inspirational screen's views: ad, empty and settings containers, a
 * list, two switches, a title bar and two text labels. Either inflate overload builds
 * R.layout.activity_inspirational and passes it to bind, which looks up all eleven children in a
 * fixed order before constructing the holder. Every field is non-null because bind throws a
 * NullPointerException naming the first absent id rather than return while any child is missing.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.hjq.bar.TitleBar;

public final class ActivityInspirationalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RelativeLayout layoutRandomRow;

  @NonNull
  public final LinearLayout layoutSettingsCard;

  /**
   * Typed as RecyclerView, so callers can set an adapter and layout manager without casting.
   */
  @NonNull
  public final RecyclerView listview;

  /**
   * Both switches are the platform android.widget.Switch.
   */
  @NonNull
  public final Switch openSwitch;

  @NonNull
  public final Switch randomSwitch;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvListHint;

  @NonNull
  public final TextView tvSectionTitle;

  private ActivityInspirationalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAd, @NonNull RelativeLayout layoutControl,
      @NonNull LinearLayout layoutEmpty, @NonNull RelativeLayout layoutRandomRow,
      @NonNull LinearLayout layoutSettingsCard, @NonNull RecyclerView listview,
      @NonNull Switch openSwitch, @NonNull Switch randomSwitch, @NonNull TitleBar titleBar,
      @NonNull TextView tvListHint, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
    this.layoutControl = layoutControl;
    this.layoutEmpty = layoutEmpty;
    this.layoutRandomRow = layoutRandomRow;
    this.layoutSettingsCard = layoutSettingsCard;
    this.listview = listview;
    this.openSwitch = openSwitch;
    this.randomSwitch = randomSwitch;
    this.titleBar = titleBar;
    this.tvListHint = tvListHint;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspirationalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the returned root stays detached
    // until a caller adds it or sets it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspirationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflater returns the inflated root instead of parent, which
    // bind needs; parent still lends layout params.
    View root = inflater.inflate(R.layout.activity_inspirational, parent, false);
    // addView is called on parent here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspirationalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups run in this order and stop at the first null, so if both layout_ad and listview were
    // missing, only layout_ad would be reported.
    missingId: {
      id = R.id.layout_ad;
      LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_control;
      RelativeLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_random_row;
      RelativeLayout layoutRandomRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutRandomRow == null) {
        break missingId;
      }

      id = R.id.layout_settings_card;
      LinearLayout layoutSettingsCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsCard == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.open_switch;
      Switch openSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openSwitch == null) {
        break missingId;
      }

      id = R.id.random_switch;
      Switch randomSwitch = ViewBindings.findChildViewById(rootView, id);
      if (randomSwitch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_list_hint;
      TextView tvListHint = ViewBindings.findChildViewById(rootView, id);
      if (tvListHint == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root is cast after the
      // children, so a wrong root type throws ClassCastException.
      return new ActivityInspirationalBinding((LinearLayout) rootView, layoutAd, layoutControl,
          layoutEmpty, layoutRandomRow, layoutSettingsCard, listview, openSwitch, randomSwitch,
          titleBar, tvListHint, tvSectionTitle);
    }
    // id is overwritten before each lookup, so it holds the one that failed; a missing
    // tv_list_hint, for example, yields a message ending in a name of the form
    // package:id/tv_list_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
