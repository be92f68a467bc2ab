/*
 * Sets backgrounds for the parts of a circle dialog. Each method converts the dialog radius
 * (params.a.l) to pixels and installs a CircleDrawable or CircleDrawableSelector. A corner gets
 * the radius only when the neighbouring part (title b, or buttons e, f, k) is null. When
 * DpUtils.solidColorOnly is set, rounding is skipped: containers get a plain color and button
 * selectors get no radii. Every drawable goes through setViewBackground, which picks setBackground
 * or the older setBackgroundDrawable by DpUtils.hasNewBackgroundApi.
 */
package obrora;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.mylhyl.circledialog.internal.CircleParams;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.drawable.CircleDrawableSelector;

public abstract class CircleBackgroundHelper {
    public static void setViewBackground(View view, Drawable drawable) {
        if (DpUtils.hasNewBackgroundApi) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void applyCircleBackground(View view, final int bgColor, CircleParams params) {
        TitleParams titleParams = params.b;
        ButtonParams positiveParams = params.e;
        ButtonParams neutralParams = params.f;
        ButtonParams negativeParams = params.k;

        DialogParams dialogParams = params.a;
        int radius = DpUtils.toPixels(view.getContext(), dialogParams.l);

        // Title but no buttons gives radius on the last two corner arguments, and buttons but no
        // title on the first two. With neither, all corners are rounded; with both, the view gets
        // a plain color.
        if (DpUtils.solidColorOnly) {
            view.setBackgroundColor(bgColor);
        } else if (titleParams != null && positiveParams == null && neutralParams == null && negativeParams == null) {
            setViewBackground(view, new CircleDrawable(bgColor, 0, 0, radius, radius));
        } else if (titleParams == null && (positiveParams != null || neutralParams != null || negativeParams != null)) {
            setViewBackground(view, new CircleDrawable(bgColor, radius, radius, 0, 0));
        } else if (titleParams == null && positiveParams == null && neutralParams == null && negativeParams == null) {
            setViewBackground(view, new CircleDrawable(bgColor, radius));
        } else {
            view.setBackgroundColor(bgColor);
        }
    }

    /**
     * params.e must be non-null, because its i value is read. The pressed color is e.i, or
     * dialogParams.o when e.i is 0.
     */
    public static void applyPositiveSelector(View view, final int bgColor, CircleParams params) {
        DialogParams dialogParams = params.a;
        ButtonParams positiveParams = params.e;
        int radius = DpUtils.toPixels(view.getContext(), dialogParams.l);
        // The first and last radius arguments always get the radius; the middle two get it only
        // when there is no negative (k) or neutral (f) button.
        int bottomLeftRadius = params.k == null && params.f == null ? radius : 0;
        setViewBackground(view, new CircleDrawableSelector(bgColor,
                positiveParams.i == 0 ? dialogParams.o : positiveParams.i,
                radius, bottomLeftRadius, bottomLeftRadius, radius));
    }

    /**
     * params.k must be non-null. The radius arguments form the pattern (left, right, right, left).
     */
    public static void applyNegativeSelector(View view, final int bgColor, CircleParams params) {
        DialogParams dialogParams = params.a;
        ButtonParams negativeParams = params.k;
        int radius = DpUtils.toPixels(view.getContext(), dialogParams.l);
        int bottomLeftRadius = params.e == null ? radius : 0;
        // For example, negative and positive buttons without a neutral one give (0, radius,
        // radius, 0).
        int bottomRightRadius = params.f == null ? radius : 0;
        setViewBackground(view, new CircleDrawableSelector(bgColor,
                negativeParams.i == 0 ? dialogParams.o : negativeParams.i,
                bottomLeftRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius));
    }

    /**
     * params.f must be non-null. The middle two radius arguments always get the radius.
     */
    public static void applyNeutralSelector(View view, final int bgColor, CircleParams params) {
        DialogParams dialogParams = params.a;
        ButtonParams neutralParams = params.f;
        int radius = DpUtils.toPixels(view.getContext(), dialogParams.l);
        // The outer arguments are rounded only when neither a positive (e) nor a negative (k)
        // button exists.
        int bottomLeftRadius = params.e == null && params.k == null ? radius : 0;
        setViewBackground(view, new CircleDrawableSelector(bgColor,
                neutralParams.i == 0 ? dialogParams.o : neutralParams.i,
                bottomLeftRadius, radius, radius, bottomLeftRadius));
    }

    public static void applyPositiveButtonSelector(View view, int bgColor, CircleParams params) {
        DialogParams dialogParams = params.a;
        ButtonParams positiveParams = params.e;
        CircleDrawableSelector drawableSelector;

        // In solid mode the selector gets only the normal color and the pressed color, with no
        // radii.
        if (DpUtils.solidColorOnly) {
            drawableSelector = new CircleDrawableSelector(bgColor,
                    positiveParams.i == 0 ? dialogParams.o : positiveParams.i);
        } else {
            int radius = DpUtils.toPixels(view.getContext(), dialogParams.l);
            // The first two radius arguments are always 0. The third gets the radius only when no
            // negative or neutral button exists, and the fourth always gets it.
            int bottomRightRadius = params.k == null && params.f == null ? radius : 0;
            drawableSelector = new CircleDrawableSelector(bgColor,
                    positiveParams.i == 0 ? dialogParams.o : positiveParams.i,
                    0, 0, bottomRightRadius, radius);
        }
        setViewBackground(view, drawableSelector);
    }

    public static void applyNegativeButtonSelector(View view, final int bgColor, CircleParams params) {
        DialogParams dialogParams = params.a;
        ButtonParams negativeParams = params.k;
        CircleDrawableSelector drawableSelector;
        if (DpUtils.solidColorOnly) {
            drawableSelector = new CircleDrawableSelector(bgColor,
                    negativeParams.i == 0 ? dialogParams.o : negativeParams.i);
        } else {
            int radius = DpUtils.toPixels(view.getContext(), dialogParams.l);
            // The third radius argument depends on a missing neutral button, and the fourth on a
            // missing positive button.
            int bottomRightRadius = params.f == null ? radius : 0;
            int topRightRadius = params.e == null ? radius : 0;
            drawableSelector = new CircleDrawableSelector(bgColor,
                    negativeParams.i == 0 ? dialogParams.o : negativeParams.i,
                    0, 0, bottomRightRadius, topRightRadius);
        }
        setViewBackground(view, drawableSelector);
    }

    public static void applyNeutralButtonSelector(View view, final int bgColor, CircleParams params) {
        DialogParams dialogParams = params.a;
        ButtonParams neutralParams = params.f;

        CircleDrawableSelector drawableSelector;
        if (DpUtils.solidColorOnly) {
            drawableSelector = new CircleDrawableSelector(bgColor,
                    neutralParams.i == 0 ? dialogParams.o : neutralParams.i);
        } else {
            int radius = DpUtils.toPixels(view.getContext(), dialogParams.l);
            // The third radius argument always gets the radius, and the fourth only when neither a
            // positive nor a negative button exists.
            int topLeftRadius = params.e == null && params.k == null ? radius : 0;
            drawableSelector = new CircleDrawableSelector(bgColor,
                    neutralParams.i == 0 ? dialogParams.o : neutralParams.i,
                    0, 0, radius, topLeftRadius);
        }
        setViewBackground(view, drawableSelector);
    }

    public static void applyDialogBackground(View view, int bgColor, DialogParams dialogParams) {
        CircleDrawable drawable;
        // Outside solid mode, the first two radius arguments are rounded, the same shape
        // applyCircleBackground uses for buttons without a title.
        if (DpUtils.solidColorOnly) {
            view.setBackgroundColor(bgColor);
        } else {
            int radius = DpUtils.toPixels(view.getContext(), dialogParams.l);
            drawable = new CircleDrawable(bgColor, radius, radius, 0, 0);
            setViewBackground(view, drawable);
        }
    }
}
