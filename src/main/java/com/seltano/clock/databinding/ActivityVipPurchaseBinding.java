/*
 * Binds twenty-three child views of the activity_vip_purchase layout, which sit under a
 * LinearLayout root, to typed public fields. The inflate overloads create the view tree and hand
 * its root to bind. bind looks up each ID in alphabetical order and stops at the first one that is
 * absent. It either returns a binding with all fields set or throws with that ID's resource name.
 * Apart from the views, the binding holds no state, and its fields are final.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.hjq.bar.TitleBar;

/**
 * A view binding for {@link View}s in the {@code activity_vip_purchase} layout file.
 */
public final class ActivityVipPurchaseBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it is the view bind was called with, and getRoot hands it out.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the platform android.widget.GridLayout, not the AndroidX one, so the container in the
   * layout must be that class for bind's typed assignment to succeed.
   */
  @NonNull
  public final GridLayout benefitsContainer;

  @NonNull
  public final TextView lifetimeBadge;

  @NonNull
  public final TextView lifetimeDesc;

  @NonNull
  public final TextView lifetimeOriginal;

  @NonNull
  public final TextView lifetimePrice;

  @NonNull
  public final TextView lifetimeTitle;

  @NonNull
  public final TextView monthBadge;

  @NonNull
  public final TextView monthDesc;

  @NonNull
  public final TextView monthOriginal;

  @NonNull
  public final TextView monthPrice;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final TextView orderHintTv;

  /**
   * Each of planLifetime, planMonth and planYear must resolve to a LinearLayout, or bind fails at
   * the assignment.
   */
  @NonNull
  public final LinearLayout planLifetime;

  @NonNull
  public final LinearLayout planMonth;

  @NonNull
  public final LinearLayout planYear;

  /**
   * Typed as TextView, so bind accepts any view under the purchase_button ID whose class is
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView purchaseButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView vipStateTv;

  @NonNull
  public final TextView yearBadge;

  @NonNull
  public final TextView yearDesc;

  @NonNull
  public final TextView yearOriginal;

  @NonNull
  public final TextView yearPrice;

  @NonNull
  public final TextView yearTitle;

  /**
   * Private, so instances come only from bind after all twenty-three lookups succeed. Argument
   * order must match bind's constructor call exactly: many parameters share the TextView type, so
   * a swap would still compile yet bind fields to the wrong views.
   */
  private ActivityVipPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout benefitsContainer, @NonNull TextView lifetimeBadge,
      @NonNull TextView lifetimeDesc, @NonNull TextView lifetimeOriginal,
      @NonNull TextView lifetimePrice, @NonNull TextView lifetimeTitle,
      @NonNull TextView monthBadge, @NonNull TextView monthDesc, @NonNull TextView monthOriginal,
      @NonNull TextView monthPrice, @NonNull TextView monthTitle, @NonNull TextView orderHintTv,
      @NonNull LinearLayout planLifetime, @NonNull LinearLayout planMonth,
      @NonNull LinearLayout planYear, @NonNull TextView purchaseButton,
      @NonNull TitleBar titleBar, @NonNull TextView vipStateTv, @NonNull TextView yearBadge,
      @NonNull TextView yearDesc, @NonNull TextView yearOriginal, @NonNull TextView yearPrice,
      @NonNull TextView yearTitle) {
    this.rootView = rootView;
    this.benefitsContainer = benefitsContainer;
    this.lifetimeBadge = lifetimeBadge;
    this.lifetimeDesc = lifetimeDesc;
    this.lifetimeOriginal = lifetimeOriginal;
    this.lifetimePrice = lifetimePrice;
    this.lifetimeTitle = lifetimeTitle;
    this.monthBadge = monthBadge;
    this.monthDesc = monthDesc;
    this.monthOriginal = monthOriginal;
    this.monthPrice = monthPrice;
    this.monthTitle = monthTitle;
    this.orderHintTv = orderHintTv;
    this.planLifetime = planLifetime;
    this.planMonth = planMonth;
    this.planYear = planYear;
    this.purchaseButton = purchaseButton;
    this.titleBar = titleBar;
    this.vipStateTv = vipStateTv;
    this.yearBadge = yearBadge;
    this.yearDesc = yearDesc;
    this.yearOriginal = yearOriginal;
    this.yearPrice = yearPrice;
    this.yearTitle = yearTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is returned detached, without parent-based
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only to get matching layout parameters; attaching is a separate
    // step, so the same path serves both values of attachToParent. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_vip_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPurchaseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each null lookup breaks out here with id left at the ID that failed; the return inside runs
    // only when none of the twenty-three checks broke out.
    missingId: {
      id = R.id.benefits_container;
      // findChildViewById searches rootView's descendants and returns null when the ID is absent.
      // A view found with a different class fails at this typed assignment with ClassCastException
      // instead of reaching the null check.
      GridLayout benefitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (benefitsContainer == null) {
        break missingId;
      }

      id = R.id.lifetime_badge;
      TextView lifetimeBadge = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeBadge == null) {
        break missingId;
      }

      id = R.id.lifetime_desc;
      TextView lifetimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeDesc == null) {
        break missingId;
      }

      id = R.id.lifetime_original;
      TextView lifetimeOriginal = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeOriginal == null) {
        break missingId;
      }

      id = R.id.lifetime_price;
      TextView lifetimePrice = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePrice == null) {
        break missingId;
      }

      id = R.id.lifetime_title;
      TextView lifetimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeTitle == null) {
        break missingId;
      }

      id = R.id.month_badge;
      TextView monthBadge = ViewBindings.findChildViewById(rootView, id);
      if (monthBadge == null) {
        break missingId;
      }

      id = R.id.month_desc;
      TextView monthDesc = ViewBindings.findChildViewById(rootView, id);
      if (monthDesc == null) {
        break missingId;
      }

      id = R.id.month_original;
      TextView monthOriginal = ViewBindings.findChildViewById(rootView, id);
      if (monthOriginal == null) {
        break missingId;
      }

      id = R.id.month_price;
      TextView monthPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthPrice == null) {
        break missingId;
      }

      id = R.id.month_title;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.order_hint_tv;
      TextView orderHintTv = ViewBindings.findChildViewById(rootView, id);
      if (orderHintTv == null) {
        break missingId;
      }

      id = R.id.plan_lifetime;
      LinearLayout planLifetime = ViewBindings.findChildViewById(rootView, id);
      if (planLifetime == null) {
        break missingId;
      }

      id = R.id.plan_month;
      LinearLayout planMonth = ViewBindings.findChildViewById(rootView, id);
      if (planMonth == null) {
        break missingId;
      }

      id = R.id.plan_year;
      LinearLayout planYear = ViewBindings.findChildViewById(rootView, id);
      if (planYear == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      TextView purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vip_state_tv;
      TextView vipStateTv = ViewBindings.findChildViewById(rootView, id);
      if (vipStateTv == null) {
        break missingId;
      }

      id = R.id.year_badge;
      TextView yearBadge = ViewBindings.findChildViewById(rootView, id);
      if (yearBadge == null) {
        break missingId;
      }

      id = R.id.year_desc;
      TextView yearDesc = ViewBindings.findChildViewById(rootView, id);
      if (yearDesc == null) {
        break missingId;
      }

      id = R.id.year_original;
      TextView yearOriginal = ViewBindings.findChildViewById(rootView, id);
      if (yearOriginal == null) {
        break missingId;
      }

      id = R.id.year_price;
      TextView yearPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearPrice == null) {
        break missingId;
      }

      id = R.id.year_title;
      TextView yearTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root must be a LinearLayout, or
      // this cast throws.
      return new ActivityVipPurchaseBinding((LinearLayout) rootView, benefitsContainer,
          lifetimeBadge, lifetimeDesc, lifetimeOriginal, lifetimePrice, lifetimeTitle, monthBadge,
          monthDesc, monthOriginal, monthPrice, monthTitle, orderHintTv, planLifetime, planMonth,
          planYear, purchaseButton, titleBar, vipStateTv, yearBadge, yearDesc, yearOriginal,
          yearPrice, yearTitle);
    }
    // For example, with month_price and year_price both absent, the checks stop at month_price, so
    // only it appears in the message; getResourceName renders it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
