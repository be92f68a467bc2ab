/*
 * Binds the nine child views of the activity_user_center layout, which sit under a
 * ConstraintLayout root, to typed fields. The inflate overloads build the layout and pass its root
 * to bind. bind finds each view by ID in the listed order and either returns a binding with every
 * field set or throws NullPointerException naming the first ID not found.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.seltano.clock.view.vip.VipView;
import com.hjq.bar.TitleBar;

/**
 * A view binding for {@link View}s in the {@code activity_user_center} layout file.
 */
public final class ActivityUserCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Declared as plain View, so bind accepts a view of any class under the taskBg ID.
   */
  @NonNull
  public final View taskBg;

  @NonNull
  public final TextView taskTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final VipView vipView;

  @NonNull
  public final TextView watchAdsTv;

  /**
   * Reachable only from bind, so a binding never exists with a null field.
   */
  private ActivityUserCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarIv,
      @NonNull TextView idTv, @NonNull TextView nameTv, @NonNull View taskBg,
      @NonNull TextView taskTv, @NonNull TitleBar titleBar, @NonNull ImageView vipIv,
      @NonNull VipView vipView, @NonNull TextView watchAdsTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.idTv = idTv;
    this.nameTv = nameTv;
    this.taskBg = taskBg;
    this.taskTv = taskTv;
    this.titleBar = titleBar;
    this.vipIv = vipIv;
    this.vipView = vipView;
    this.watchAdsTv = watchAdsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout parameters match it; the view is added separately
    // below, and only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed check breaks out of this block with id still set to the ID just tried, which
    // skips the return.
    missingId: {
      id = R.id.avatarIv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.idTv;
      TextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.taskBg;
      View taskBg = ViewBindings.findChildViewById(rootView, id);
      if (taskBg == null) {
        break missingId;
      }

      id = R.id.taskTv;
      TextView taskTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      id = R.id.vipView;
      VipView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      id = R.id.watchAdsTv;
      TextView watchAdsTv = ViewBindings.findChildViewById(rootView, id);
      if (watchAdsTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though all nine
      // lookups succeeded.
      return new ActivityUserCenterBinding((ConstraintLayout) rootView, avatarIv, idTv, nameTv,
          taskBg, taskTv, titleBar, vipIv, vipView, watchAdsTv);
    }
    // For example, if nameTv is absent, the lookups stop there, so the message names nameTv even
    // when later views such as taskTv are absent too; getResourceName gives the package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
