/*
 * Stand-in for com.github.hackware1993:MagicIndicator (MagicIndicator), which no registry here serves: the frame that
 * holds a page indicator. The app only lays it out; it sets no navigator.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
