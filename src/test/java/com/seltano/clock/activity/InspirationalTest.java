/*
 * Checks the quote screen against GlobalData's selected quote and the home screen's tip. Each test
 * first starts and stops MainActivity, builds InspirationalActivity and keeps its binding in
 * screen, then turns random mode off so the selection stays fixed. The helpers add a quote through
 * the title bar's dialog, lay the list out by hand to reach a row, and find the newest window for
 * dialogs and confirmations.
 */
package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seltano.clock.R;
import com.seltano.clock.databinding.ActivityInspirationalBinding;
import com.seltano.clock.utils.GlobalData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * On the quote screen, a quote added becomes the selected one, a tapped row takes the selection, deleting it hands the
 * mark on, the selected quote is the one the home screen shows, and random mode shows any of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class InspirationalTest {
    /**
     * Set by each test before any helper runs; badges, addQuote and row all read it.
     */
    private ActivityInspirationalBinding screen;

    @Test
    public void theQuoteAddedOrTappedIsTheHomeScreensQuoteAndDeletingHandsTheMarkOn() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.pause().stop();
        screen = Robolectric.buildActivity(InspirationalActivity.class).setup().get().mBinding;
        screen.randomSwitch.setChecked(false);

        // Whitespace alone leaves the confirm button disabled.
        View dialog = addQuote("   ");
        assertFalse(dialog.findViewById(R.id.tv_confirm).isEnabled());
        dialog.findViewById(R.id.tv_cancel).performClick();
        addQuote("早睡早起").findViewById(R.id.tv_confirm).performClick();
        assertEquals("早睡早起", GlobalData.getInstance().getInspirational());
        addQuote("多喝水").findViewById(R.id.tv_confirm).performClick();
        assertEquals("多喝水", GlobalData.getInstance().getInspirational());

        // New quotes go to the top, so row 1 holds the earlier quote, and tapping it moves the
        // selection there.
        row(1).findViewById(R.id.item_root).performClick();
        assertEquals("早睡早起", GlobalData.getInstance().getInspirational());

        row(1).findViewById(R.id.iv_delete).performClick();
        // The delete asks for confirmation in a new window, and tv_sure is its confirm button.
        topWindow().findViewById(R.id.tv_sure).performClick();
        assertEquals("多喝水", GlobalData.getInstance().getInspirational());
        String[] seeded = home.get().getResources().getStringArray(R.array.inspirational_list);
        // One of the two added quotes is left, so the list holds the seeded quotes plus one.
        assertEquals(seeded.length + 1, screen.listview.getAdapter().getItemCount());
        // Restarting the home screen makes it read the selected quote into its tip.
        home.restart().resume();
        assertEquals("多喝水", ((TextView) home.get().findViewById(R.id.tv_show_tip)).getText().toString());

        screen.randomSwitch.setChecked(true);
        List<String> quotes = new ArrayList<>(Arrays.asList(seeded));
        quotes.add("多喝水");
        // With random on, the selection only has to be one of the listed quotes.
        assertTrue(quotes.contains(GlobalData.getInstance().getInspirational()));
    }

    @Test
    public void aQuoteAddedTakesTheOnlyDefaultBadge() {
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        screen = Robolectric.buildActivity(InspirationalActivity.class).setup().get().mBinding;
        screen.randomSwitch.setChecked(false);
        assertEquals(1, badges());
        addQuote("坚持就是胜利").findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, badges());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.tv_default_badge).getVisibility());
    }

    private int badges() {
        // Called for its layout; rows outside the 1080 by 1920 area have no view and are not
        // counted.
        row(0);
        int shown = 0;
        for (int i = 0; i < screen.listview.getAdapter().getItemCount(); i++) {
            View row = screen.listview.getLayoutManager().findViewByPosition(i);
            if (row != null && row.findViewById(R.id.tv_default_badge).getVisibility() == View.VISIBLE) shown++;
        }
        return shown;
    }

    private View addQuote(String text) {
        screen.titleBar.getRightView().performClick();
        // The dialog's root is the newest window; the text is set but not confirmed, so the caller
        // decides whether to confirm or cancel.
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
        // Throws a NullPointerException when the position lies outside the laid-out area.
        return screen.listview.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View topWindow() {
        ArrayList<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        // The last window view is the one added most recently; an empty list makes get throw.
        return windows.get(windows.size() - 1);
    }
}
