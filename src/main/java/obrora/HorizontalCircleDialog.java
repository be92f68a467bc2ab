/*
 * Specialises CircleBaseDialog by calling setOrientation(0) for its item layout. It hands the
 * first, middle and last item views, each with its int argument and the dialog's CircleParams, to
 * separate CircleBackgroundHelper methods.
 */
package obrora;

import android.content.Context;
import android.view.View;

import com.mylhyl.circledialog.internal.CircleParams;

public final class HorizontalCircleDialog extends CircleBaseDialog {
    public HorizontalCircleDialog(Context context, CircleParams circleParams) {
        super(context, circleParams);
    }

    @Override
    public final void applyHorizontalLayout() {
        setOrientation(0);
    }

    @Override
    public final void configureFirstItem(View view, int i11, CircleParams circleParams) {
        CircleBackgroundHelper.f(view, i11, circleParams);
    }

    @Override
    public final void configureLastItem(View view, int i11, CircleParams circleParams) {
        CircleBackgroundHelper.h(view, i11, circleParams);
    }

    @Override
    public final void configureMiddleItem(View view, int i11, CircleParams circleParams) {
        CircleBackgroundHelper.g(view, i11, circleParams);
    }
}
