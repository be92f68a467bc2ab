package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.seltano.clock.R;
import com.seltano.clock.databinding.ActivityInspirationalBinding;
import com.seltano.clock.utils.GlobalData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * On the quote screen, a quote added becomes the selected one, a tapped row takes the selection, the selected quote is
 * the one the home screen shows, deleting it hands the mark on, and random mode shows any of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class InspirationalTest {
    private ActivityInspirationalBinding screen;

    @Test
    public void theQuoteAddedOrTappedIsTheHomeQuoteAndDeletingHandsTheMarkOn() {
        screen = Robolectric.buildActivity(InspirationalActivity.class).setup().get().mBinding;
        screen.openSwitch.setChecked(true);

        View dialog = addQuote("   ");
        assertFalse(dialog.findViewById(R.id.tv_confirm).isEnabled());
        dialog.findViewById(R.id.tv_cancel).performClick();
        addQuote("早睡早起").findViewById(R.id.tv_confirm).performClick();
        assertEquals("早睡早起", GlobalData.getInstance().getInspirational());
        addQuote("多喝水").findViewById(R.id.tv_confirm).performClick();
        assertEquals("多喝水", GlobalData.getInstance().getInspirational());

        row(1).findViewById(R.id.item_root).performClick();
        assertEquals("早睡早起", GlobalData.getInstance().getInspirational());

        row(1).findViewById(R.id.iv_delete).performClick();
        topWindow().findViewById(R.id.tv_sure).performClick();
        assertEquals("多喝水", GlobalData.getInstance().getInspirational());
        assertEquals(1, screen.listview.getAdapter().getItemCount());

        addQuote("看看窗外").findViewById(R.id.tv_confirm).performClick();
        screen.randomSwitch.setChecked(true);
        assertTrue(new ArrayList<>(Arrays.asList("看看窗外", "多喝水")).contains(GlobalData.getInstance().getInspirational()));
    }

    private View addQuote(String text) {
        screen.titleBar.getRightView().performClick();
        View dialog = topWindow();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        return dialog;
    }

    /**
     * Lays the list out at once: while a popup is up, idling the main looper never ends under Robolectric (the
     * host's insets listener reapplies the immersive mode at each layout pass, which asks for another pass).
     */
    private View row(int position) {
        screen.listview.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.listview.layout(0, 0, 1080, 1920);
        return screen.listview.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View topWindow() {
        ArrayList<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1);
    }
}
