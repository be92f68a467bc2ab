/*
 * Holds typed references to the views of the activity_main_clock_land layout so callers can reach
 * them without repeated lookups. Both inflate overloads create the view tree and hand its root to
 * bind, which can also be called directly on a tree built elsewhere. bind resolves each child ID
 * in a fixed order and throws on the first required view it cannot find. firework_view is the only
 * lookup allowed to come back null. All fields are final, so one binding stays tied to the single
 * tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.seltano.clock.view.FireworkView;
import com.seltano.clock.view.FlipLayout;

public final class ActivityMainClockLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlipLayout bitFlip1;

  @NonNull
  public final FlipLayout bitFlip2;

  @NonNull
  public final FlipLayout bitFlip3;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  /**
   * Null when the bound tree has no firework_view child, because bind stores that lookup
   * unchecked; test it before use.
   */
  @Nullable
  public final FireworkView fireworkView;

  @NonNull
  public final View flipLine1;

  @NonNull
  public final View flipLine2;

  @NonNull
  public final View flipLine3;

  @NonNull
  public final LinearLayout layoutCardView;

  @NonNull
  public final TextView tvCalTitle;

  /**
   * Private, so instances come only from bind after its lookups have run.
   */
  private ActivityMainClockLandBinding(@NonNull RelativeLayout rootView,
      @NonNull FlipLayout bitFlip1, @NonNull FlipLayout bitFlip2, @NonNull FlipLayout bitFlip3,
      @NonNull ImageView btnExit, @NonNull CardView cardView1, @NonNull CardView cardView2,
      @NonNull CardView cardView3, @Nullable FireworkView fireworkView, @NonNull View flipLine1,
      @NonNull View flipLine2, @NonNull View flipLine3, @NonNull LinearLayout layoutCardView,
      @NonNull TextView tvCalTitle) {
    this.rootView = rootView;
    this.bitFlip1 = bitFlip1;
    this.bitFlip2 = bitFlip2;
    this.bitFlip3 = bitFlip3;
    this.btnExit = btnExit;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.fireworkView = fireworkView;
    this.flipLine1 = flipLine1;
    this.flipLine2 = flipLine2;
    this.flipLine3 = flipLine3;
    this.layoutCardView = layoutCardView;
    this.tvCalTitle = tvCalTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainClockLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout params and the caller must
    // attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainClockLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given. The parent then only supplies layout
    // params, and the call returns the layout's own root, not the parent, for bind to use.
    View root = inflater.inflate(R.layout.activity_main_clock_land, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and a null parent, addView is
    // called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainClockLandBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each required lookup sets id, then leaves this block on null; reaching the return means all
    // required views were found. Example: with bit_flip_1 and bit_flip_2 present but bit_flip_3
    // absent, the break leaves id at R.id.bit_flip_3.
    missingId: {
      id = R.id.bit_flip_1;
      FlipLayout bitFlip1 = ViewBindings.findChildViewById(rootView, id);
      if (bitFlip1 == null) {
        break missingId;
      }

      id = R.id.bit_flip_2;
      FlipLayout bitFlip2 = ViewBindings.findChildViewById(rootView, id);
      if (bitFlip2 == null) {
        break missingId;
      }

      id = R.id.bit_flip_3;
      FlipLayout bitFlip3 = ViewBindings.findChildViewById(rootView, id);
      if (bitFlip3 == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.card_view_1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.card_view_2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.card_view_3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      // Optional in this layout, so no null check
      FireworkView fireworkView = ViewBindings.findChildViewById(rootView, R.id.firework_view);

      id = R.id.flip_line_1;
      View flipLine1 = ViewBindings.findChildViewById(rootView, id);
      if (flipLine1 == null) {
        break missingId;
      }

      id = R.id.flip_line_2;
      View flipLine2 = ViewBindings.findChildViewById(rootView, id);
      if (flipLine2 == null) {
        break missingId;
      }

      id = R.id.flip_line_3;
      View flipLine3 = ViewBindings.findChildViewById(rootView, id);
      if (flipLine3 == null) {
        break missingId;
      }

      id = R.id.layout_card_view;
      LinearLayout layoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardView == null) {
        break missingId;
      }

      id = R.id.tv_cal_title;
      TextView tvCalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalTitle == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // here, after every lookup has succeeded.
      return new ActivityMainClockLandBinding((RelativeLayout) rootView, bitFlip1, bitFlip2,
          bitFlip3, btnExit, cardView1, cardView2, cardView3, fireworkView, flipLine1, flipLine2,
          flipLine3, layoutCardView, tvCalTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
