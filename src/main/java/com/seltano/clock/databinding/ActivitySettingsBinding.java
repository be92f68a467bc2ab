/*
 * Binds the activity_settings layout, whose LinearLayout root holds fourteen required children.
 * They are two ImageViews, three TextViews, two RecyclerViews, two LinearLayouts, a TitleBar, a
 * plain View, a ConstraintLayout, a constraint Group and a VipView. inflate builds the tree and
 * passes its root to bind, which checks every id in a fixed order and constructs the binding only
 * when all fourteen resolve. The fields are final and assigned once, so the binding holds exactly
 * the views found at bind time.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.seltano.clock.view.vip.VipView;
import com.hjq.bar.TitleBar;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final RecyclerView gridview;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final LinearLayout languageSettingRow;

  @NonNull
  public final TextView languageSettingValue;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View userBg;

  @NonNull
  public final ConstraintLayout userCl;

  @NonNull
  public final Group userGp;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final VipView vipView;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * each argument against null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv,
      @NonNull RecyclerView gridview, @NonNull TextView idTv,
      @NonNull LinearLayout languageSettingRow, @NonNull TextView languageSettingValue,
      @NonNull LinearLayout layoutAd, @NonNull RecyclerView listview, @NonNull TextView nameTv,
      @NonNull TitleBar titleBar, @NonNull View userBg, @NonNull ConstraintLayout userCl,
      @NonNull Group userGp, @NonNull ImageView vipIv, @NonNull VipView vipView) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.gridview = gridview;
    this.idTv = idTv;
    this.languageSettingRow = languageSettingRow;
    this.languageSettingValue = languageSettingValue;
    this.layoutAd = layoutAd;
    this.listview = listview;
    this.nameTv = nameTv;
    this.titleBar = titleBar;
    this.userBg = userBg;
    this.userCl = userCl;
    this.userGp = userGp;
    this.vipIv = vipIv;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToRoot false, inflate returns the
    // layout's own root, which bind requires, and addView attaches it when asked. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.avatarIv;
      // Lookups run in this order and stop at the first miss. If several views are missing, the
      // error names the earliest, for example avatarIv before vipView.
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.gridview;
      RecyclerView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.idTv;
      TextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.language_setting_row;
      LinearLayout languageSettingRow = ViewBindings.findChildViewById(rootView, id);
      if (languageSettingRow == null) {
        break missingId;
      }

      id = R.id.language_setting_value;
      TextView languageSettingValue = ViewBindings.findChildViewById(rootView, id);
      if (languageSettingValue == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.userBg;
      // userBg is typed as a plain View, so a widget of any class under that id satisfies this
      // lookup.
      View userBg = ViewBindings.findChildViewById(rootView, id);
      if (userBg == null) {
        break missingId;
      }

      id = R.id.userCl;
      ConstraintLayout userCl = ViewBindings.findChildViewById(rootView, id);
      if (userCl == null) {
        break missingId;
      }

      id = R.id.userGp;
      Group userGp = ViewBindings.findChildViewById(rootView, id);
      if (userGp == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      id = R.id.vipView;
      // If the view found under vipView is not a VipView, the generic lookup's result fails its
      // cast on this assignment with ClassCastException. It does not reach the missing-id path.
      VipView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top view is not a LinearLayout fails
      // here, after all fourteen children have resolved.
      return new ActivitySettingsBinding((LinearLayout) rootView, avatarIv, gridview, idTv,
          languageSettingRow, languageSettingValue, layoutAd, listview, nameTv, titleBar, userBg,
          userCl, userGp, vipIv, vipView);
    }
    // getResourceName turns the int id left by the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
