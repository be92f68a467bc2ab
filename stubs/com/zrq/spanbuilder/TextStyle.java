/*
 * Stand-in for com.zrq:spanbuilder (TextStyle), which no registry here serves: the typeface style of a span.
 */
package com.zrq.spanbuilder;

import android.graphics.Typeface;

public enum TextStyle {
    BOLD(Typeface.BOLD);

    final int typefaceStyle;

    TextStyle(int typefaceStyle) {
        this.typefaceStyle = typefaceStyle;
    }
}
