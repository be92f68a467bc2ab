/*
 * Stand-in for com.mylhyl:circleDialog (res.drawable.CircleDrawable), which no registry here serves: a solid colour with rounded corners,
 * one radius for all, or one each: top left, top right, bottom right, bottom left (px).
 */
package com.mylhyl.circledialog.res.drawable;

import android.graphics.drawable.GradientDrawable;

public class CircleDrawable extends GradientDrawable {

    public CircleDrawable(int color, int radius) {
        this(color, radius, radius, radius, radius);
    }

    public CircleDrawable(int color, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        setColor(color);
        setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
    }
}
