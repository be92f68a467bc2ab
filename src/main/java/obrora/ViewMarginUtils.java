/*
 * Changes margins on a view's existing layout params in place, then reapplies them through
 * setLayoutParams so the view requests a new layout. Nulls for the view or for individual margins
 * mean "leave unchanged".
 */
package obrora;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public abstract class ViewMarginUtils {
    public static final void setTopMargin(@Nullable View view, int topMargin) {
        // A null view is ignored without error.
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
        // A view with no layout params yet gives null here, and then nothing is changed.
        if (marginParams != null) {
            ViewGroup.MarginLayoutParams lp = marginParams;
            // The params are written and reapplied only when the value differs, so an equal margin
            // triggers no relayout.
            if (lp.topMargin != topMargin) {
                lp.topMargin = topMargin;
                view.setLayoutParams(lp);
            }
        }
    }

    public static final void setMargins(@Nullable View view, @Nullable Integer left, @Nullable Integer top, @Nullable Integer right, @Nullable Integer bottom) {
        if (view == null) {
            return;
        }
        // When all four values are null, the method returns before reading the layout params.
        if (top == null && left == null && right == null && bottom == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
        if (marginParams != null) {
            ViewGroup.MarginLayoutParams lp = marginParams;
            // A null argument leaves that side as it is; e.g. setMargins(v, null, 8, null, null)
            // changes only the top margin.
            if (left != null) {
                int leftValue = left.intValue();
                if (leftValue != lp.leftMargin) {
                    lp.leftMargin = leftValue;
                }
            }
            if (top != null) {
                int topValue = top.intValue();
                if (topValue != lp.topMargin) {
                    lp.topMargin = topValue;
                }
            }
            if (right != null) {
                int rightValue = right.intValue();
                if (rightValue != lp.rightMargin) {
                    lp.rightMargin = rightValue;
                }
            }
            if (bottom != null) {
                int bottomValue = bottom.intValue();
                if (bottomValue != lp.bottomMargin) {
                    lp.bottomMargin = bottomValue;
                }
            }
            // Unlike setTopMargin, the params are reapplied whenever any argument is non-null,
            // even when no margin value changed.
            view.setLayoutParams(lp);
        }
    }
}
