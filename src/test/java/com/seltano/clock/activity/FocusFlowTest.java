/*
 * Runs focus sessions from FocusManagerActivity through FocusActivity to FocusResultActivity and
 * FocusStatsActivity. It checks FocusStatsStore's records, their sync to a shared BackendServer
 * and their return from it. The focus package is instrumented, so advancing the main looper's
 * clock moves the session time FocusStatsStore sees. tick cancels FocusActivity's own Timer and
 * drives its per-second step by reflection. startTimer keeps the timer's request in timerIntent,
 * which finishTimer needs, so the two are always called in that order.
 */
package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.seltano.backend.BackendServer;
import com.seltano.clock.MyApplication;
import com.seltano.clock.R;
import com.seltano.clock.bean.LoginInfo;
import com.seltano.clock.focus.ExamSection;
import com.seltano.clock.focus.FocusSession;
import com.seltano.clock.focus.FocusStatsStore;
import com.seltano.clock.utils.AccountUtil;
import com.seltano.clock.vm.LoginViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import obrora.ApiClient;
import obrora.PrefsStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A focus session run to its end and one given up, from the focus manager through the timer to the result and the
 * stats screens, sent to the server stand-in for a logged-in user and read back from it. FocusStatsStore reads the
 * time through Robolectric's clock (its package is instrumented), so the test moves time on as the timer runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.seltano.clock.focus")
public class FocusFlowTest {
    /**
     * Shared by all tests, with its URL set in ApiClient's property.
     */
    private static BackendServer server;
    /** The request with which the manager opened the timer. */
    private static ShadowActivity.IntentForResult timerIntent;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start();
        System.setProperty(ApiClient.API_BASE_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so it does not outlive the server.
        System.clearProperty(ApiClient.API_BASE_PROPERTY);
        server.stop();
    }

    @Before
    public void setUp() {
        // The sessions start today, early enough that they end today too.
        ZoneId zone = ZoneId.systemDefault();
        long latest = LocalDate.now(zone).atTime(LocalTime.of(23, 40)).atZone(zone).toInstant().toEpochMilli();
        // The clock is set to now, or to 23:40 today if now is later. At 23:55 it becomes 23:40,
        // leaving 20 minutes before midnight for the sessions that follow, so they still fall on
        // today.
        SystemClock.setCurrentTimeMillis(Math.min(System.currentTimeMillis(), latest));
        // Routes are registered in every test before any screen is opened by path.
        FocusRoutes.register();
        // blankj's SPUtils (PrefsStore) and the account are held in memory too, and they outlive one test's app.
        SPUtils.getInstance().clear(true);
        AccountUtil.INSTANCE.clear();
    }

    @Test
    public void sessionsShowOnStatsReachTheServerAndComeBackThroughTheQuery() throws ReflectiveOperationException {
        // Logs in first, so the sessions below are recorded for this user and sent to the server.
        String userId = login("wx-focus-flow");
        FocusManagerActivity manager = FocusRoutes.open("/eoiiioe/focus_manager", FocusManagerActivity.class);

        // A one-minute study session tagged 考研, run to its end.
        manager.findViewById(R.id.tab_study).performClick();
        SeekBar seekBar = manager.findViewById(R.id.seekbar);
        // Calls the listener directly with progress 1 and fromUser true, which sets the one-minute
        // plan the result screen shows.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 1, true);
        // Item 2 of the tag list is the 考研 tag in the label below.
        chooseTag(manager, 2);
        FocusActivity timer = startTimer(manager);
        timer.findViewById(R.id.btn_start).performClick();
        // Sixty ticks use up the one-minute plan. The end dialog then shows, and cancel dismisses
        // it.
        tick(timer, 60);
        clickInDialog(timer, R.id.btn_cancel);
        timer.findViewById(R.id.btn_exit).performClick();
        clickInDialog(timer, R.id.btn_cancel);
        // Cancel in the exit dialog closes the timer, and finishTimer asserts that before the
        // result opens.
        FocusResultActivity result = finishTimer(manager, timer);
        // Closing the timer after its end keeps the session as it ended: completed.
        assertEquals("学霸模式 · 考研 · 已完成", text(result, R.id.tv_session_label));
        assertEquals("计划 1分钟", text(result, R.id.tv_planned_duration));
        assertEquals("实际 1分钟", text(result, R.id.tv_actual_duration));
        // Waits until the session's report status reads "synced".
        awaitSynced(1);

        // A 25-minute normal session tagged 阅读, given up after three minutes.
        manager.findViewById(R.id.tab_normal).performClick();
        // The second preset gives the 25-minute plan.
        manager.findViewById(R.id.checkBox2).performClick();
        chooseTag(manager, 6);
        timer = startTimer(manager);
        timer.findViewById(R.id.btn_start).performClick();
        // Only the looper clock moves three minutes. That is enough for the three minutes
        // FocusStatsStore records, since it reads the time through that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        timer.findViewById(R.id.btn_exit).performClick();
        clickInDialog(timer, R.id.btn_cancel);
        result = finishTimer(manager, timer);
        assertEquals("实际 3分钟", text(result, R.id.tv_actual_duration));
        // Both sessions must be synced before the stats are read or the local copy is removed.
        awaitSynced(2);

        manager.findViewById(R.id.tv_focus_stats).performClick();
        FocusStatsActivity stats = FocusRoutes.started(FocusStatsActivity.class);
        // The total is 1 + 3 = 4 minutes over two sessions, one per mode and one per tag.
        assertStats(stats);
        // Without VIP the history is hidden behind the paywall, and unlocking opens the coupon
        // screen.
        assertEquals(View.VISIBLE, stats.findViewById(R.id.layout_history_paywall).getVisibility());
        assertEquals(View.GONE, stats.findViewById(R.id.layout_history_content).getVisibility());
        stats.findViewById(R.id.btn_unlock_history).performClick();
        FocusRoutes.assertStarted(ExchangeCouponActivity.class);

        // Another install of the same account: the sessions come back from the server.
        PrefsStore.INSTANCE.remove("focus_stats_sessions");
        FocusStatsActivity restored = FocusRoutes.open("/eoiiioe/focus_stats", FocusStatsActivity.class);
        // The stats screen fetches the sessions asynchronously, so this waits for the 4-minute
        // total.
        waitFor(() -> "4分钟".equals(text(restored, R.id.tv_today_total)));
        assertStats(restored);
        for (FocusSession session : FocusStatsStore.INSTANCE.loadSessions()) {
            // Each session that came back belongs to the logged-in user.
            assertEquals(userId, session.getOwnerId());
        }

        // The history is for VIP users only.
        server.makeVip(userId, 30);
        // Passing null fetches the user again, so the VIP flag just set on the server arrives.
        AccountUtil.INSTANCE.updateUserInfo(null);
        waitFor(() -> AccountUtil.INSTANCE.getUserInfo().isVipUser());
        // A new stats screen reads the VIP state that has just arrived.
        stats = FocusRoutes.open("/eoiiioe/focus_stats", FocusStatsActivity.class);
        assertEquals(View.GONE, stats.findViewById(R.id.layout_history_paywall).getVisibility());
        assertEquals(View.VISIBLE, stats.findViewById(R.id.layout_history_content).getVisibility());
    }

    @Test
    public void focusTimeLeavesOutPausesSplitsExamStagesAndShortSessionsAreNotKept() {
        FocusStatsStore store = FocusStatsStore.INSTANCE;
        // A 15-minute exam in three sections of 5 minutes each.
        FocusSession exam = store.startSession("EXAM", "模拟考", 15 * 60, "rain", List.of(new ExamSection("审题", 5), new ExamSection("作答", 5), new ExamSection("检查", 5)));
        advance(Duration.ofMinutes(4));
        store.pauseSession(exam.getSessionId());
        advance(Duration.ofMinutes(10));
        store.resumeSession(exam.getSessionId());
        advance(Duration.ofMinutes(4));
        FocusSession finished = store.finishSession(exam.getSessionId(), true, "completed");
        // 4 + 4 = 8 active minutes, which is 480 s. The 10 minutes between pause and resume are
        // left out of the active time and kept apart as 600,000 ms.
        assertEquals(8 * 60, finished.getActualDurationSeconds());
        assertEquals(10 * 60_000L, finished.getPausedDurationMillis());
        // The stages take the time in order, each up to its plan.
        List<Integer> stages = new ArrayList<>();
        finished.getExamStages().forEach(stage -> stages.add(stage.getActualSeconds()));
        // The 480 s are used up in order: the first stage takes its full 300 s, the second the
        // remaining 180 s, the third 0.
        assertEquals(List.of(300, 180, 0), stages);
        advance(Duration.ofMinutes(1));
        // Finishing a second time, a minute later and with another status, returns the same
        // finished session.
        assertEquals(finished, store.finishSession(exam.getSessionId(), false, "give_up"));

        FocusSession brief = store.startSession("NORMAL", "默认", 25 * 60, "none", new ArrayList<>());
        advance(Duration.ofSeconds(59));
        store.finishSession(brief.getSessionId(), false, "give_up");
        // A session of 59 s is dropped, while the first test kept one of 60 s. Only the exam is
        // left recorded.
        assertEquals(null, store.findSession(brief.getSessionId()));
        assertEquals(List.of(finished), store.recordedSessions());
    }

    @Test
    public void afterHomeHasOpenedTheTimerCountsTheMinutesChosen() throws ReflectiveOperationException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The manager is reached from home's focus button, not by its route.
        home.findViewById(R.id.btn_focus).performClick();
        FocusManagerActivity manager = FocusRoutes.started(FocusManagerActivity.class);
        manager.findViewById(R.id.checkBox1).performClick();
        FocusActivity timer = startTimer(manager);
        // The first preset gives 15 minutes, which is 900 s before start.
        assertEquals(15 * 60, remainingSeconds(timer));
        timer.findViewById(R.id.btn_start).performClick();
        advance(Duration.ofMinutes(2));
        timer.findViewById(R.id.btn_exit).performClick();
        clickInDialog(timer, R.id.btn_cancel);
        // After two minutes and an exit, the result still shows the 15-minute plan.
        assertEquals("计划 15分钟", text(finishTimer(manager, timer), R.id.tv_planned_duration));
    }

    @Test
    public void aSessionShowsEachMinutesZeroAndEndsWhenItsMinutesHavePassed() throws ReflectiveOperationException {
        FocusManagerActivity manager = FocusRoutes.open("/eoiiioe/focus_manager", FocusManagerActivity.class);
        manager.findViewById(R.id.checkBox1).performClick();
        FocusActivity timer = startTimer(manager);
        timer.findViewById(R.id.btn_start).performClick();
        tick(timer, 60);
        // 900 − 60 = 840 s, which is 14 whole minutes.
        assertEquals(14 * 60, remainingSeconds(timer));
        // 840 − 839 leaves 1 s. The plan has not run out, so no end dialog is shown yet.
        tick(timer, 839);
        FocusRoutes.step();
        assertEquals(null, timer.getSupportFragmentManager().findFragmentByTag("circleDialog"));
        tick(timer, 1);
        FocusRoutes.step();
        // The last tick reaches 0 and brings up the end dialog.
        assertEquals(0, remainingSeconds(timer));
        assertTrue(timer.getSupportFragmentManager().findFragmentByTag("circleDialog") != null);
    }

    @Test
    public void afterExitAndContinueTheTimerGoesOnWithOneTimer() throws Exception {
        FocusManagerActivity manager = FocusRoutes.open("/eoiiioe/focus_manager", FocusManagerActivity.class);
        // Here the timer's own Timer is left running; it is not replaced by tick.
        FocusActivity timer = startTimer(manager);
        timer.findViewById(R.id.btn_start).performClick();
        timer.findViewById(R.id.btn_exit).performClick();
        int remaining = remainingSeconds(timer);
        long startedAt = System.nanoTime();
        // Confirm in the exit dialog continues the session.
        clickInDialog(timer, R.id.btn_confirm);
        waitFor(() -> System.nanoTime() - startedAt > 3_000_000_000L);
        FocusRoutes.step();
        // Ticks come at most once a second after the start.
        int counted = remaining - remainingSeconds(timer);
        // At least two ticks must have come in three real seconds, and no more than the whole
        // seconds elapsed. After 3.4 s that allows 2 or 3, so a second Timer ticking alongside the
        // first would push the count past the limit.
        assertTrue(counted + " ticks", counted >= 2 && counted <= (System.nanoTime() - startedAt) / 1_000_000_000L);
        // Exit brings up the dialog again, so the test does not leave the session running.
        timer.findViewById(R.id.btn_exit).performClick();
    }

    @Test
    public void aSessionGivenUpFromBackIsNotResumedOnTheNextStart() throws ReflectiveOperationException {
        FocusManagerActivity manager = FocusRoutes.open("/eoiiioe/focus_manager", FocusManagerActivity.class);
        manager.findViewById(R.id.checkBox1).performClick();
        manager.findViewById(R.id.bt_start_focus).performClick();
        // The timer is built through a controller here so the test can destroy it and then reopen
        // it from the same intent.
        Intent intent = shadowOf(manager).getNextStartedActivityForResult().intent;
        ActivityController<FocusActivity> controller = Robolectric.buildActivity(FocusActivity.class, intent).setup();
        FocusActivity timer = controller.get();
        timer.findViewById(R.id.btn_start).performClick();
        tick(timer, 5);
        // Back followed by cancel gives the session up after five ticks.
        timer.onBackPressed();
        clickInDialog(timer, R.id.btn_cancel);
        controller.pause().stop().destroy();

        FocusActivity again = Robolectric.buildActivity(FocusActivity.class, intent).setup().get();
        // The reopened timer shows the full 900 s, and its start button's tag is 1, so the session
        // given up is not picked up again.
        assertEquals(15 * 60, remainingSeconds(again));
        assertEquals(1, again.findViewById(R.id.btn_start).getTag());
    }

    private static void advance(Duration duration) {
        // Advances the main looper's clock, which the instrumented FocusStatsStore also reads.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void assertStats(FocusStatsActivity stats) {
        assertEquals("4分钟", text(stats, R.id.tv_today_total));
        List<String> modes = lines(stats, R.id.layout_mode_legend);
        // Each legend row reads as name, minutes and count. The mode legend also has a row ending
        // in the 4-minute total.
        assertTrue(modes.toString(), modes.contains("普通模式 3分钟 · 1次"));
        assertTrue(modes.toString(), modes.contains("学霸模式 1分钟 · 1次"));
        assertTrue(modes.toString(), modes.stream().anyMatch(line -> line.endsWith(" 4分钟")));
        List<String> tags = lines(stats, R.id.layout_tag_legend);
        assertTrue(tags.toString(), tags.contains("阅读 3分钟 · 1次"));
        assertTrue(tags.toString(), tags.contains("考研 1分钟 · 1次"));
    }

    private static void chooseTag(FocusManagerActivity manager, int index) {
        manager.findViewById(R.id.tv_focus_tag).performClick();
        // The tag list is the latest dialog, an AlertDialog, and the index selects its row.
        ListView tags = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(tags).performItemClick(index);
    }

    /** Taps start on the manager and opens the timer that it asked for. */
    private static FocusActivity startTimer(FocusManagerActivity manager) {
        manager.findViewById(R.id.bt_start_focus).performClick();
        // startActivityForResult is recorded both for results and in the plain started queue.
        ShadowActivity.IntentForResult started = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(FocusActivity.class.getName(), started.intent.getComponent().getClassName());
        // Removes the timer from the plain queue, so the next screen read from it is the one
        // opened later.
        shadowOf(manager).getNextStartedActivity();
        timerIntent = started;
        return Robolectric.buildActivity(FocusActivity.class, started.intent).setup().get();
    }

    /** The timer has closed: the manager hears of it and shows the session's result. */
    private static FocusResultActivity finishTimer(FocusManagerActivity manager, FocusActivity timer) {
        assertTrue(timer.isFinishing());
        // The manager is handed RESULT_CANCELED with no data for the timer's request, and it
        // answers by opening the result screen.
        shadowOf(manager).receiveResult(timerIntent.intent, Activity.RESULT_CANCELED, null);
        return FocusRoutes.started(FocusResultActivity.class);
    }

    /** Stands in for the timer's thread: each tick comes a second after the last. */
    private static void tick(FocusActivity timer, int seconds) throws ReflectiveOperationException {
        Field taskTimer = FocusActivity.class.getDeclaredField("taskTimer");
        taskTimer.setAccessible(true);
        ((Timer) taskTimer.get(timer)).cancel();
        Method start = FocusActivity.class.getDeclaredMethod("start");
        start.setAccessible(true);
        // Each round moves the clock one second and then runs the private start step once, so n
        // ticks stand for n seconds.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            start.invoke(timer);
        }
    }

    private static int remainingSeconds(FocusActivity timer) throws ReflectiveOperationException {
        Field minutes = FocusActivity.class.getDeclaredField("minuteNumber");
        minutes.setAccessible(true);
        // Whole minutes times 60 plus the seconds, e.g. 14 and 0 give 840.
        return minutes.getInt(timer) * 60 + timer.getSecondNumber();
    }

    private static void clickInDialog(FocusActivity timer, int id) {
        // Stepping before the lookup lets the dialog fragment be added, and stepping after runs
        // what the click set off.
        FocusRoutes.step();
        DialogFragment dialog = (DialogFragment) timer.getSupportFragmentManager().findFragmentByTag("circleDialog");
        dialog.requireView().findViewById(id).performClick();
        FocusRoutes.step();
    }

    private static void awaitSynced(int count) {
        // Waits until exactly count stored sessions are marked "synced".
        waitFor(() -> FocusStatsStore.INSTANCE.loadSessions().stream().filter(s -> "synced".equals(s.getReportStatus())).count() == count);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> lines(Activity activity, int id) {
        LinearLayout layout = activity.findViewById(id);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Every child of the legend is taken to be a TextView, one per line.
            lines.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    /** Signs in through the app's WeChat login (the WeChat app answers with an auth code), then fetches the user. */
    private static String login(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        ((MyApplication) RuntimeEnvironment.getApplication()).getViewModel(LoginViewModel.class).wxLogin(resp);
        waitFor(() -> LoginInfo.Companion.getLoginInfo() != null);
        // Once the login is saved, passing null fetches the user for it, and its id is returned.
        AccountUtil.INSTANCE.updateUserInfo(null);
        waitFor(() -> AccountUtil.INSTANCE.getUserInfo() != null);
        return AccountUtil.INSTANCE.getUserInfo().getId();
    }

    private static void waitFor(BooleanSupplier condition) {
        // At most 200 rounds of a step and a 25 ms sleep, about five seconds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            FocusRoutes.step();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more, so one that turns true during the last round still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
