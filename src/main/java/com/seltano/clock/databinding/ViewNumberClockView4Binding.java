/*
 * Inflates the view_number_clock_view_4 layout and exposes its ConstraintLayout root with ten
 * required children: text views for the hour, minute, mood, footer and labels, and three plain
 * views used as marks and lines. Either inflate overload inflates the layout and passes the root
 * to bind; bind can also wrap a root inflated elsewhere. bind searches for the children in a fixed
 * order and returns a binding only when each one is found, otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.seltano.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltano.clock.R;

public final class ViewNumberClockView4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies the lookup; the same
   * holds for dividerLine and footerLine.
   */
  @NonNull
  public final View accentMark;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View footerLine;

  @NonNull
  public final TextView footerTv;

  @NonNull
  public final TextView hourLabelTv;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView minuteLabelTv;

  @NonNull
  public final TextView minuteTv;

  @NonNull
  public final TextView moodTv;

  @NonNull
  public final TextView themeLabelTv;

  private ViewNumberClockView4Binding(@NonNull ConstraintLayout rootView, @NonNull View accentMark,
      @NonNull View dividerLine, @NonNull View footerLine, @NonNull TextView footerTv,
      @NonNull TextView hourLabelTv, @NonNull TextView hourTv, @NonNull TextView minuteLabelTv,
      @NonNull TextView minuteTv, @NonNull TextView moodTv, @NonNull TextView themeLabelTv) {
    this.rootView = rootView;
    this.accentMark = accentMark;
    this.dividerLine = dividerLine;
    this.footerLine = footerLine;
    this.footerTv = footerTv;
    this.hourLabelTv = hourLabelTv;
    this.hourTv = hourTv;
    this.minuteLabelTv = minuteLabelTv;
    this.minuteTv = minuteTv;
    this.moodTv = moodTv;
    this.themeLabelTv = themeLabelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberClockView4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumberClockView4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater only takes layout params from the parent; the addView below
    // does the attaching, and only when the flag is set.
    View root = inflater.inflate(R.layout.view_number_clock_view_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumberClockView4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search runs accentMark, dividerLine, footerLine, footerTv, then the labels and values,
    // and stops at the first null. id always holds the id most recently searched, so the message
    // after the block names the missing view. For example, if only moodTv is absent, the nine
    // lookups before it succeed, the break runs with id equal to R.id.moodTv, and themeLabelTv is
    // never searched.
    missingId: {
      id = R.id.accentMark;
      View accentMark = ViewBindings.findChildViewById(rootView, id);
      if (accentMark == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.footerLine;
      View footerLine = ViewBindings.findChildViewById(rootView, id);
      if (footerLine == null) {
        break missingId;
      }

      id = R.id.footerTv;
      // From here on the children are typed as TextView, so a view of another class under these
      // ids fails with a ClassCastException rather than a null result.
      TextView footerTv = ViewBindings.findChildViewById(rootView, id);
      if (footerTv == null) {
        break missingId;
      }

      id = R.id.hourLabelTv;
      TextView hourLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (hourLabelTv == null) {
        break missingId;
      }

      id = R.id.hourTv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.minuteLabelTv;
      TextView minuteLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteLabelTv == null) {
        break missingId;
      }

      id = R.id.minuteTv;
      TextView minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      id = R.id.moodTv;
      TextView moodTv = ViewBindings.findChildViewById(rootView, id);
      if (moodTv == null) {
        break missingId;
      }

      id = R.id.themeLabelTv;
      TextView themeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (themeLabelTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ViewNumberClockView4Binding((ConstraintLayout) rootView, accentMark, dividerLine,
          footerLine, footerTv, hourLabelTv, hourTv, minuteLabelTv, minuteTv, moodTv,
          themeLabelTv);
    }
    // The numeric id is turned into its resource name so the exception says which view is missing
    // instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
