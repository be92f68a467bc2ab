/*
 * Exercises the settings screen in a fresh process per test, on a tall phone screen. It covers a
 * switch and its effect on the home clock's tip line, the account card's redirect to login, the
 * language dialog with a recreate to apply the choice, and the entries that route to other
 * screens. Screens the app starts are read back from shadows and built with the recorded intent.
 */
package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.seltano.clock.R;
import com.seltano.clock.databinding.ActivitySettingsBinding;
import com.seltano.clock.run.LocaleService;
import com.seltano.clock.utils.AppLanguageManager;

import obrora.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A switch turned off on the settings screen changes the home clock (the date in its tip line goes); the account card
 * asks a signed-out user to log in; the language row shows the screens in English or Chinese;
 * the entries open the hourly reminder and the wallpaper screen's clock theme and widget pages, each shown on a phone.
 */
@RunWith(NewProcessRunner.class)
@Config(qualifiers = "+w411dp-h891dp")
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSwitchTurnedOffInTheSettingsShowsOnTheHomeClock() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // With the inspirational switch off, the tip line still has text, so the text that goes
        // later is what the date switch controls.
        PrefsStore.INSTANCE.put("inspirational_switch", false);
        // Pausing and resuming makes the home screen read the prefs again.
        home.pause().resume();
        TextView tip = home.get().findViewById(R.id.tv_show_tip);
        assertFalse(tip.getText().toString().isEmpty());
        home.pause().stop();

        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        ActivitySettingsBinding screen = settings.get().mBinding;
        // Row 2 is checked against the third setting_list label before its switch is clicked, so a
        // reordered list fails here instead of toggling another setting.
        View dateRow = row(screen.gridview, 2);
        assertEquals(app.getResources().getStringArray(R.array.setting_list)[2],
                ((TextView) dateRow.findViewById(R.id.tv_name)).getText().toString());
        dateRow.findViewById(R.id.btn_switch).performClick();
        // The settings screen is closed before home returns, as going back would.
        settings.pause().stop().destroy();

        // Restarting home reruns its resume, which reads the switch again. The same tip view is
        // checked because home was never recreated.
        home.restart().resume();
        assertEquals("", tip.getText().toString());
    }

    @Test
    public void theAccountCardAsksToLogIn() {
        ActivitySettingsBinding screen = Robolectric.buildActivity(SettingsActivity.class).setup().get().mBinding;
        // The fresh process has no logged-in user, so the card opens the transparent login screen,
        // started through the application.
        screen.userCl.performClick();
        assertEquals(TransparentForLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = LocaleService.class)
    public void englishFromTheLanguageRowShowsTheScreenInEnglishAndChineseBringsItBack() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        chooseLanguage(settings, 1);
        assertTrue(AppLanguageManager.INSTANCE.currentTag(app).startsWith(AppLanguageManager.ENGLISH));
        assertEquals("Language", languageLabel(settings));
        assertEquals("English", settings.get().mBinding.languageSettingValue.getText().toString());

        chooseLanguage(settings, 0);
        assertEquals("语言", languageLabel(settings));
        // The property LocaleService keeps is JVM-wide, so it is cleared for the tests that
        // follow.
        System.clearProperty(LocaleService.KEPT);
    }

    /** Picks a language in the row's dialog; the system launches the screen again in it. */
    private static void chooseLanguage(ActivityController<SettingsActivity> settings, int which) {
        // The dialog's item is clicked by position. recreate then relaunches the screen so it
        // inflates in the new locale, and settings.get() returns the new activity afterwards.
        settings.get().mBinding.languageSettingRow.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
        settings.recreate();
    }

    private static String languageLabel(ActivityController<SettingsActivity> settings) {
        // The row's label is its first child.
        return ((TextView) settings.get().mBinding.languageSettingRow.getChildAt(0)).getText().toString();
    }

    @Test
    public void theEntriesOpenTheHourlyReminderAndTheClockThemeAndWidgetPages() {
        // The router knows these paths only once they are added here.
        Routes.add("/eoiiioe/hourly_reminder_setting", HourlyReminderActivity.class);
        Routes.add("/eoiiioe/wallpaper", WallpaperActivity.class);
        ActivitySettingsBinding screen = Robolectric.buildActivity(SettingsActivity.class).setup().get().mBinding;
        // listview rows 0, 1 and 2 are the hourly reminder, clock theme and widget entries.
        row(screen.listview, 0).findViewById(R.id.layout_main).performClick();
        assertEquals(HourlyReminderActivity.class.getName(), Routes.nextStarted().getComponent().getClassName());

        row(screen.listview, 1).findViewById(R.id.layout_main).performClick();
        assertTrue(openPage(Routes.nextStarted()).findViewById(R.id.rv) instanceof RecyclerView);
        row(screen.listview, 2).findViewById(R.id.layout_main).performClick();
        TextView widgetStatus = openPage(Routes.nextStarted()).findViewById(R.id.widgetStatus);
        // With no widget placed, the status reads widget_not_added.
        assertEquals(app.getString(R.string.widget_not_added), widgetStatus.getText().toString());
    }

    /** The wallpaper screen as the entry opened it, showing its page. */
    private static View openPage(Intent entry) {
        // Builds the wallpaper screen with the routed intent so its extras pick the page. Idling
        // lets ViewPager2 attach the page's fragment. FragmentStateAdapter tags fragments "f" plus
        // the item id, which equals the position while ids default to positions; requireView fails
        // if the fragment has no view.
        assertEquals(WallpaperActivity.class.getName(), entry.getComponent().getClassName());
        WallpaperActivity wallpaper = Robolectric.buildActivity(WallpaperActivity.class, entry).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pages = wallpaper.findViewById(R.id.vpContent);
        Fragment shown = wallpaper.getSupportFragmentManager().findFragmentByTag("f" + pages.getCurrentItem());
        return shown.requireView();
    }

    /** A row as the phone's screen shows it: each of the list's rows has its place. */
    private static View row(RecyclerView list, int position) {
        // Every row must already be a child of the list, which the tall screen qualifier gives. A
        // row outside the layout would have no view holder, and the lookup would return null.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
