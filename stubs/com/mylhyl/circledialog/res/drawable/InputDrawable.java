/*
 * Stand-in for com.mylhyl:circleDialog (res.drawable.InputDrawable), which no registry here serves: the drawn background of the text
 * field: a fill colour in a thin border, with rounded corners (px).
 */
package com.mylhyl.circledialog.res.drawable;

import android.graphics.drawable.GradientDrawable;

public class InputDrawable extends GradientDrawable {

    public InputDrawable(int radius, int borderColor, int fillColor) {
        setCornerRadius(radius);
        setStroke(1, borderColor);
        setColor(fillColor);
    }
}
