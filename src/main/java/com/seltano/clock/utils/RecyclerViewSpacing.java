/*
 * Gives every item the same inset on each side, converting the dp values to pixels on each call
 * with the item view's display metrics.
 */
package com.seltano.clock.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around each item of a list: horizontal (left and right) and vertical (top and bottom) in dp.
 */
public final class RecyclerViewSpacing extends RecyclerView.ItemDecoration {
    private final float horizontalDp;
    private final float verticalDp;

    public RecyclerViewSpacing(float horizontalDp, float verticalDp) {
        this.horizontalDp = horizontalDp;
        this.verticalDp = verticalDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Resources resources = view.getResources();
        // Rounded to whole pixels; e.g. 5 dp at density 2.75 is 13.75, so 14 px.
        int horizontal = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalDp, resources.getDisplayMetrics()));
        int vertical = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalDp, resources.getDisplayMetrics()));
        // Each item gets both insets, so neighbours sit two insets apart while the list's outer
        // edges get one.
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
