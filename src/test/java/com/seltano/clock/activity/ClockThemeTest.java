/*
 * Follows a clock theme from the grid to the home clock. openFromGrid hosts ClockThemeFragment in
 * a plain FragmentActivity, clicks the grid entry whose name matches the wanted NUMBER theme, and
 * builds the detail screen from the intent that click routed. With a VIP user logged in on a fresh
 * BackendServer, using the theme turns the home clock from ClassicsClock into NumberClockView1
 * after a restart. With no login, the same entry shows an unlock dialog, saves nothing under
 * SELECTED_CLOCK_THEME and leaves ClassicsClock in place.
 */
package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.backend.BackendServer;
import com.seltano.clock.R;
import com.seltano.clock.activity.fragment.ClockThemeFragment;
import com.seltano.clock.bean.ClockTheme;
import com.seltano.clock.view.clocktheme.ClassicsClock;
import com.seltano.clock.view.clocktheme.NumberClockView1;

import java.text.SimpleDateFormat;
import java.util.Date;

import obrora.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Choosing a clock theme: from the theme grid to the detail screen, where a theme the user may use applies to the
 * home clock, and a VIP theme stays locked for a user who is not VIP.
 */
@RunWith(NewProcessRunner.class)
public class ClockThemeTest {

    /**
     * Depth-first search for the first view of the type, the given view included; gives null when
     * none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The detail screen as the theme grid opens it, for the grid's entry of the given type. */
    private static ActivityController<ClockThemeDetailActivity> openFromGrid(int type) {
        // The route is registered before the grid is built, so the item click can resolve to the
        // detail activity.
        Routes.add("/eoiiioe/clock_theme_detail", ClockThemeDetailActivity.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ClockThemeFragment.newInstance()).commitNow();
        // commitNow adds the fragment at once, and idling lets the RecyclerView lay out its rows.
        // Only rows that are laid out are children, so an entry outside the screen would not be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = host.findViewById(R.id.rv);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            String name = ((TextView) item.findViewById(R.id.nameTv)).getText().toString();
            // The wanted name is the string of a ClockTheme made with only the type set as wanted.
            // Every row showing that name is clicked.
            if (name.equals(host.getString(new ClockTheme(ClockTheme.NUMBER, type, null, 0, 0, 0, false, false, false).nameRes()))) item.performClick();
        }
        Intent detail = Routes.nextStarted();
        assertEquals(ClockThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Built from the routed intent, so the detail screen sees the extras the grid sent.
        return Robolectric.buildActivity(ClockThemeDetailActivity.class, detail).setup();
    }

    @Test
    public void aThemeChosenInTheDetailScreenIsTheHomeClockAfterARestart() throws Exception {
        // This test's own server, stopped in the finally block even when an assertion fails.
        BackendServer server = BackendServer.start();
        try {
            ServerUser.logIn(server, "vip-user", 30);
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
            // With no theme chosen, home shows the classic clock.
            assertNotNull(find(home.get().findViewById(R.id.clockView), ClassicsClock.class));
            // Home is torn down so the restart below reads the saved choice from scratch.
            home.pause().stop().destroy();

            ClockThemeDetailActivity detail = openFromGrid(ClockTheme.NUMBER_1).get();
            // A user who may use the theme gets the button text "立即使用", and clicking it closes the
            // detail screen.
            assertEquals("立即使用", ((TextView) detail.findViewById(R.id.buttonTv)).getText().toString());
            detail.findViewById(R.id.buttonTv).performClick();
            assertTrue(detail.isFinishing());

            MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
            NumberClockView1 clock = find(restarted.findViewById(R.id.clockView), NumberClockView1.class);
            assertNotNull(clock);
            String hour = ((TextView) clock.findViewById(R.id.hourTv)).getText().toString();
            // The number clock shows the current hour as two digits in 24-hour form, e.g. "09" at
            // 9 a.m. and "21" at 9 p.m.
            assertEquals(new SimpleDateFormat("HH").format(new Date()), hour);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aVipThemeStaysLockedForAUserWhoIsNotVip() {
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        ClockThemeDetailActivity detail = openFromGrid(ClockTheme.NUMBER_1).get();
        assertEquals("立即解锁", ((TextView) detail.findViewById(R.id.buttonTv)).getText().toString());
        // Clicking the locked theme's button opens a dialog and keeps the screen open.
        detail.findViewById(R.id.buttonTv).performClick();
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock.isShowing());
        assertTrue(!detail.isFinishing());
        // An empty value means no theme was saved.
        assertEquals("", PrefsStore.getString(ClockTheme.SELECTED_CLOCK_THEME, ""));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home still shows the classic clock.
        assertNotNull(find(home.findViewById(R.id.clockView), ClassicsClock.class));
    }
}
