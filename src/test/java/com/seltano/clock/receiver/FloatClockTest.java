/*
 * Drives FloatClockActivity and FloatClockService under Robolectric with the overlay permission
 * granted. A first activity checks that an untouched seek bar sends a TIME_SHIFT of 0. A second
 * one sets progress 750, which reads as 250 ms, and starts the service. The service is then built
 * by hand from the started intent and its window is taken from the shadow window manager. The
 * window's time text is parsed into milliseconds of the day and compared with the real time around
 * startCommand plus the shift.
 */
package com.seltano.clock.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltano.clock.R;
import com.seltano.clock.activity.FloatClockActivity;
import com.seltano.clock.databinding.ActivityFloatClockBinding;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The float clock screen, with the overlay permission, starts the service with its millisecond switch and time shift;
 * the service's overlay window shows the shifted time to the millisecond, and its close button ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatClockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theOverlayWindowShowsTheShiftedTimeToTheMillisecondUntilClosed() {
        ShadowSettings.setCanDrawOverlays(true);
        // the seek bar at its middle, untouched, shifts nothing
        FloatClockActivity untouched = Robolectric.buildActivity(FloatClockActivity.class).setup().get();
        untouched.mBinding.startFloatClockButton.performClick();
        // The default of -1 tells a missing extra apart from a zero shift.
        assertEquals(0L, shadowOf(app).getNextStartedService().getLongExtra("TIME_SHIFT", -1));

        FloatClockActivity screen = Robolectric.buildActivity(FloatClockActivity.class).setup().get();
        ActivityFloatClockBinding binding = screen.mBinding;
        // Relative to the untouched middle, which gives 0, progress 750 reads as +250 ms.
        binding.timeShiftSeekbar.setProgress(750);
        assertEquals("250 ms", binding.timeShiftValue.getText().toString());
        binding.startFloatClockButton.performClick();
        assertTrue(screen.isFinishing());

        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<FloatClockService> service = Robolectric.buildService(FloatClockService.class, start).create();
        ShadowWindowManagerImpl windows = Shadow.extract(service.get().getSystemService(WindowManager.class));
        List<View> views = windows.getViews();
        // The service adds its overlay during create(), so the newest view in the window manager
        // is its window.
        View window = views.get(views.size() - 1);
        // before and after bracket startCommand, so the shown time, shifted by 250 ms, must fall
        // between them.
        long before = System.currentTimeMillis();
        service.startCommand(0, 1);
        long after = System.currentTimeMillis();
        String shown = ((TextView) window.findViewById(R.id.floating_time)).getText().toString();
        assertTrue(shown, shown.matches("\\d\\d:\\d\\d:\\d\\d\\.\\d\\d\\d"));
        String[] parts = shown.split("[:.]");
        // e.g. 13:05:09.042 -> ((13*60+5)*60+9)*1000+42 = 47109042 ms.
        long shownMillis = ((Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 60 + Long.parseLong(parts[2])) * 1000
                + Long.parseLong(parts[3]);
        // Both bounds go through millisOfDay with the same 250 ms shift, so the text must match
        // local wall time moved forward by the shift.
        assertTrue(shown, shownMillis >= millisOfDay(before + 250) && shownMillis <= millisOfDay(after + 250));

        window.findViewById(R.id.floating_close_button).performClick();
        // The close button must make the service call stopSelf; destroy is then driven by hand,
        // and only after it is the window's removal checked.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertFalse(windows.getViews().contains(window));
    }

    private static long millisOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return ((calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE)) * 60
                + calendar.get(Calendar.SECOND)) * 1000 + calendar.get(Calendar.MILLISECOND);
    }
}
