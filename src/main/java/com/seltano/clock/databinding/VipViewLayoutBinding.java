/*
 * Inflates the vip_view_layout layout and holds its ConstraintLayout root with nine required
 * views: text views, a divider and background view, a constraint Group and the root again under
 * the name layoutVip. Both inflate overloads hand the root to bind, which resolves the children by
 * id in a fixed order and returns a binding only if all are found. The first absent child ends the
 * search with a NullPointerException naming its id. bind can also wrap a root that was inflated
 * elsewhere.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class VipViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView expTv;

  @NonNull
  public final TextView funUseTv;

  /**
   * gp is a constraint Group; it is found by id like the other children, and an absent Group fails
   * bind just like an absent text view.
   */
  @NonNull
  public final Group gp;

  /**
   * layoutVip is the root view itself, not a separate child, so it and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutVip;

  @NonNull
  public final TextView noAdsTv;

  @NonNull
  public final TextView plusDescTv;

  @NonNull
  public final TextView plusTv;

  @NonNull
  public final View vipBg;

  private VipViewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView expTv, @NonNull TextView funUseTv, @NonNull Group gp,
      @NonNull ConstraintLayout layoutVip, @NonNull TextView noAdsTv,
      @NonNull TextView plusDescTv, @NonNull TextView plusTv, @NonNull View vipBg) {
    this.rootView = rootView;
    this.divider = divider;
    this.expTv = expTv;
    this.funUseTv = funUseTv;
    this.gp = gp;
    this.layoutVip = layoutVip;
    this.noAdsTv = noAdsTv;
    this.plusDescTv = plusDescTv;
    this.plusTv = plusTv;
    this.vipBg = vipBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching happens through the addView call below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so a break leaves id equal to the view that was not found. For
    // example, if divider, expTv and funUseTv are found but gp is not, the throw reports R.id.gp
    // and the remaining ids are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expTv;
      TextView expTv = ViewBindings.findChildViewById(rootView, id);
      if (expTv == null) {
        break missingId;
      }

      id = R.id.funUseTv;
      TextView funUseTv = ViewBindings.findChildViewById(rootView, id);
      if (funUseTv == null) {
        break missingId;
      }

      id = R.id.gp;
      Group gp = ViewBindings.findChildViewById(rootView, id);
      if (gp == null) {
        break missingId;
      }

      // No lookup is done for layoutVip: the root is cast directly, so this step can never break
      // out and id keeps its previous value.
      ConstraintLayout layoutVip = (ConstraintLayout) rootView;

      id = R.id.noAdsTv;
      TextView noAdsTv = ViewBindings.findChildViewById(rootView, id);
      if (noAdsTv == null) {
        break missingId;
      }

      id = R.id.plusDescTv;
      TextView plusDescTv = ViewBindings.findChildViewById(rootView, id);
      if (plusDescTv == null) {
        break missingId;
      }

      id = R.id.plusTv;
      TextView plusTv = ViewBindings.findChildViewById(rootView, id);
      if (plusTv == null) {
        break missingId;
      }

      id = R.id.vipBg;
      View vipBg = ViewBindings.findChildViewById(rootView, id);
      if (vipBg == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the root is cast to ConstraintLayout and the same
      // object is passed twice, as rootView and as layoutVip.
      return new VipViewLayoutBinding((ConstraintLayout) rootView, divider, expTv, funUseTv, gp,
          layoutVip, noAdsTv, plusDescTv, plusTv, vipBg);
    }
    // getResourceName converts the failing id into its resource name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
