/*
 * Singleton factory that maps a ClockTheme to a view. createClockThemeView chooses by theme number
 * (1 ClassicsClock, 2 CustomClockView, 3 NumberClockContentView), and the two type methods choose
 * an inner view by type number. A null theme or any unmatched number yields null, so callers must
 * handle null.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.view.View;

import com.seltano.clock.bean.ClockTheme;

public final class ClockThemeHelper {
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    public static final ClockThemeHelper INSTANCE = new ClockThemeHelper();

    private ClockThemeHelper() {
    }

    private BaseClockView createClassicsClock(Context context, ClockTheme clockTheme) {
        return new ClassicsClock(context, clockTheme);
    }

    private BaseClockView createCustomClock(Context context, ClockTheme clockTheme) {
        return new CustomClockView(context, clockTheme);
    }

    private BaseClockView createNumberClock(Context context, ClockTheme clockTheme) {
        return new NumberClockContentView(context, clockTheme);
    }

    public final BaseClockView createClockThemeView(Context context, ClockTheme clockTheme) {
        int theme;
        if (clockTheme != null) {
            theme = clockTheme.getTheme();
        } else {
            return null;
        }
        if (theme == 1) {
            return this.createClassicsClock(context, clockTheme);
        } else if (theme == 2) {
            return this.createCustomClock(context, clockTheme);
        } else if (theme == 3) {
            return this.createNumberClock(context, clockTheme);
        } else {
            return null;
        }
    }

    /**
     * Type 2 gives ClockView1 and type 3 gives ClockView2; a null theme, a null type or any other
     * number gives null.
     */
    public final View createCustomClockType(Context context, ClockTheme clockTheme) {
        Integer type;
        if (clockTheme != null) {
            type = clockTheme.getType();
        } else {
            type = null;
        }
        // The null check comes before intValue, since unboxing a null Integer would throw.
        if (type != null && type.intValue() == 2) {
            return new ClockView1(context);
        } else if (type != null && type.intValue() == 3) {
            return new ClockView2(context);
        } else {
            return null;
        }
    }

    /**
     * Types 5 to 11 map in order to NumberClockView1 through NumberClockView7, for example type 8
     * gives NumberClockView4; anything else, or null, gives null.
     */
    public final View createNumberClockType(Context context, ClockTheme clockTheme) {
        Integer type;
        if (clockTheme != null) {
            type = clockTheme.getType();
        } else {
            type = null;
        }
        if (type != null && type.intValue() == 5) {
            return new NumberClockView1(context, clockTheme);
        } else if (type != null && type.intValue() == 6) {
            return new NumberClockView2(context, clockTheme);
        } else if (type != null && type.intValue() == 7) {
            return new NumberClockView3(context, clockTheme);
        } else if (type != null && type.intValue() == 8) {
            return new NumberClockView4(context, clockTheme);
        } else if (type != null && type.intValue() == 9) {
            return new NumberClockView5(context, clockTheme);
        } else if (type != null && type.intValue() == 10) {
            return new NumberClockView6(context, clockTheme);
        } else if (type != null && type.intValue() == 11) {
            return new NumberClockView7(context, clockTheme);
        } else {
            return null;
        }
    }
}
