/*
 * Stand-in for com.mylhyl:circleDialog (res.drawable.CircleDrawableSelector), which no registry here serves: a button's background:
 * one colour, another while pressed, with the corners of a CircleDrawable (square when none are given).
 */
package com.mylhyl.circledialog.res.drawable;

import android.graphics.drawable.StateListDrawable;

public class CircleDrawableSelector extends StateListDrawable {

    public CircleDrawableSelector(int color, int pressedColor) {
        this(color, pressedColor, 0, 0, 0, 0);
    }

    public CircleDrawableSelector(int color, int pressedColor, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        addState(new int[]{android.R.attr.state_pressed},
                new CircleDrawable(pressedColor, topLeft, topRight, bottomRight, bottomLeft));
        addState(new int[]{}, new CircleDrawable(color, topLeft, topRight, bottomRight, bottomLeft));
    }
}
