/*
 * Binds the classic flip clock layout: a ConstraintLayout root holding three FlipLayout digits,
 * each paired with a CardView and a divider line, a LinearLayout that groups the cards, and an
 * optional week label. bind resolves ten required ids in a fixed order, then the optional one, and
 * builds the binding. A missing required id aborts with an exception naming it, while a missing
 * week label just leaves tvShowWeek null. Both inflate overloads feed the inflated root into bind.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;
import com.seltano.clock.view.FlipLayout;

public final class ViewClassicsClockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The numbered FlipLayout, CardView and line fields are matched by their suffix, and each group
   * is looked up from 1 to 3.
   */
  @NonNull
  public final FlipLayout bitFlip1;

  @NonNull
  public final FlipLayout bitFlip2;

  @NonNull
  public final FlipLayout bitFlip3;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  /**
   * Typed as plain View, so whatever view class the layout uses under these ids binds without a
   * cast failure.
   */
  @NonNull
  public final View flipLine1;

  @NonNull
  public final View flipLine2;

  @NonNull
  public final View flipLine3;

  @NonNull
  public final LinearLayout layoutCardView;

  /**
   * The only field that may be null: bind leaves it null when no tv_show_week view exists below
   * the root, so callers must check it before use.
   */
  @Nullable
  public final TextView tvShowWeek;

  /**
   * Required views are checked in bind before this runs; only tvShowWeek may arrive null.
   */
  private ViewClassicsClockBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlipLayout bitFlip1, @NonNull FlipLayout bitFlip2, @NonNull FlipLayout bitFlip3,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull View flipLine1, @NonNull View flipLine2, @NonNull View flipLine3,
      @NonNull LinearLayout layoutCardView, @Nullable TextView tvShowWeek) {
    this.rootView = rootView;
    this.bitFlip1 = bitFlip1;
    this.bitFlip2 = bitFlip2;
    this.bitFlip3 = bitFlip3;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.flipLine1 = flipLine1;
    this.flipLine2 = flipLine2;
    this.flipLine3 = flipLine3;
    this.layoutCardView = layoutCardView;
    this.tvShowWeek = tvShowWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment and returns the binding for the detached root.
   */
  @NonNull
  public static ViewClassicsClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent together with attachToParent true fails at addView; with attachToParent false
   * the parent only supplies layout params.
   */
  @NonNull
  public static ViewClassicsClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_classics_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassicsClockBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing required view.
    int id;
    missingId: {
      // Required lookups run in field order, so a layout missing both bit_flip_1 and card_view_1
      // reports bit_flip_1.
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

      // Last required check; past this point the optional week label is the only lookup left, and
      // it cannot abort binding.
      id = R.id.layout_card_view;
      LinearLayout layoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardView == null) {
        break missingId;
      }

      // Optional view; may be null.
      TextView tvShowWeek = ViewBindings.findChildViewById(rootView, R.id.tv_show_week);

      // The cast expects the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException after all lookups succeed.
      return new ViewClassicsClockBinding((ConstraintLayout) rootView, bitFlip1, bitFlip2, bitFlip3,
          cardView1, cardView2, cardView3, flipLine1, flipLine2, flipLine3, layoutCardView,
          tvShowWeek);
    }
    // Reports the first missing required id; tv_show_week never reaches this path because its
    // lookup has no break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
