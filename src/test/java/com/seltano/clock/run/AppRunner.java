/*
 * Runs the app end to end under Robolectric from a command line, playing the part of the Android
 * system around it. main starts a BackendServer and splits the arguments at each "restart" into
 * starts. It runs the Start test once per start through Host, whose class-loader configuration
 * differs per start, so each start gets a fresh sandbox. The steps and the start number reach the
 * sandbox through system properties, and the app's data survives between starts by being copied
 * into a temp directory and back. Inside, Start keeps its own activity stack of Screen objects and
 * a map of running services; pump() idles the main looper, then hands on due alarms, services,
 * activities, widget pins and locale relaunches, then window focus and vsync frames. After each
 * step, show() prints toasts, notifications, every shown window's view tree and the placed
 * home-screen widgets.
 */
package com.seltano.clock.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.QueuedWork;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.seltano.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Runs the app under Robolectric the way Android starts it, and prints what the screen shows. Not a test (surefire
 * skips it): the README's Run section gives the command.
 *
 * The host's part: the app's back end (the server stand-in, with placeholder content) on a loopback port, with
 * clock.api.base pointing the app at it; a new process for each start (a sandbox of its own, so no static state carries
 * over) in the same app data, on a phone-sized screen; the manifest's Application, then the activity of the manifest's
 * MAIN/LAUNCHER filter (or of a link); the activities the app starts, each in its turn paused, stopped and destroyed when
 * finished, with its result handed back to the activity that asked for one; the services it starts, created, given their
 * start commands and destroyed when stopped; alarms fired when due; the windows that show and input focus for the top one
 * (Windows), the system bars (SystemBars), the home screen's widgets (Launcher), WeChat (WeChatApp), the system's overlay
 * setting and picker (Picker); the main looper driven with the clock running in real time, each frame drawn on the display.
 *
 * Arguments, one step each: "tap=TEXT" (clicks the view that shows TEXT on the top window that takes it),
 * "tap=@ID" (the view with that id name; @ID#N the Nth), "type=@ID=TEXT" (types TEXT into that field), "back" (the Back key to the
 * window with focus), "link=URI" (a tapped link, as the system delivers it; as a start's first step it starts the
 * app), "wait=SECONDS", "shot=FILE.png" (saves what the screen shows), "restart" (the process ends; the app starts again
 * from the launcher in the same data).
 */
public final class AppRunner {
    /**
     * System properties carry values from main to Start, which runs in another class loader and
     * shares no statics with main; each start gets its own values before JUnitCore runs it.
     */
    static final String STEPS = "clock.run.steps";
    static final String START = "clock.run.start";
    static final String DATA = "clock.run.data";
    /** The system's permission request and its extras (PackageManager's, not in the SDK). */
    static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    public static void main(String[] args) throws Exception {
        BackendServer server = BackendServer.start();
        server.addPlaceholders();
        System.setProperty("clock.api.base", server.baseUrl());
        // This temp directory outlives the sandboxes: each start copies it into its data dir and
        // copies the result back, so the next start sees the saved preferences and files.
        Path data = Files.createTempDirectory("clock-run-data");
        System.setProperty(DATA, data.toString());
        List<List<String>> starts = new ArrayList<>();
        starts.add(new ArrayList<>());
        // Arguments before the first restart go to start one; e.g. "tap=A restart back" gives
        // [[tap=A], [back]], and a trailing restart adds an empty start that only launches and
        // prints the screen.
        for (String arg : args) {
            if (arg.equals("restart")) starts.add(new ArrayList<>());
            else starts.get(starts.size() - 1).add(arg);
        }
        int failures = 0;
        for (int i = 0; i < starts.size(); i++) {
            System.setProperty(START, String.valueOf(i + 1));
            System.setProperty(STEPS, String.join("\n", starts.get(i)));
            // Each start is its own JUnit run; a failure is printed and counted, but the later
            // starts still run.
            Result result = new JUnitCore().run(new Host(Start.class));
            for (Failure failure : result.getFailures()) {
                System.out.println("run failed: " + failure.getTrace());
                failures++;
            }
        }
        server.stop();
        // Reverse order deletes files before the directories that hold them.
        try (Stream<Path> files = Files.walk(data)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        // The exit status is 1 when any start reported a failure.
        System.exit(failures == 0 ? 0 : 1);
    }

    /** Robolectric's runner with a class loader of its own for each start: a new process. */
    public static final class Host extends RobolectricTestRunner {
        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Adds a class name that carries the start number (process1, process2, ...), so each
            // start's configuration differs from every earlier one and Robolectric builds a new
            // class loader instead of reusing one.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquireClass("process" + System.getProperty(START))
                    .build();
        }
    }

    /** An activity on the stack, with the one that asked for its result. */
    static final class Screen {
        /**
         * Not final, because relaunch() swaps in a new controller for the same Screen, so the
         * stack and the callers keep pointing at this object.
         */
        ActivityController<? extends Activity> controller;
        final Intent intent;
        final Screen caller;
        final int requestCode;
        /**
         * True once the controller was stopped; the lifecycle code reads it to skip a second pause
         * or stop and to send restart when the activity comes back.
         */
        boolean stopped;
        /** Launched in an older configuration: launched again when it comes back to the top. */
        boolean stale;

        Screen(Intent intent, Screen caller, int requestCode) {
            this.intent = intent;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity get() {
            return controller.get();
        }

        /** Launches the activity again from its saved state, as Android does on a configuration change, up to started. */
        void relaunch() {
            Bundle state = new Bundle();
            // A stopped activity is already paused and stopped, so those calls are skipped for it;
            // the state is saved between pause and stop.
            if (!stopped) controller.pause();
            controller.saveInstanceState(state);
            if (!stopped) controller.stop();
            controller.destroy();
            // get() still returns the old activity here, and its class with the original intent
            // rebuilds it; resume comes later from resume().
            controller = Robolectric.buildActivity(get().getClass(), intent).create(state).start()
                    .restoreInstanceState(state).postCreate(state);
            stopped = false;
            stale = false;
        }

        /** Brings it back to the top: started again (launched again if stale), then given its result, then resumed. */
        void resume(Runnable result) {
            // Captured before relaunch() clears stale: a relaunched activity has a new window that
            // must be made visible, which a restarted one already has.
            boolean relaunched = stale;
            if (stale) relaunch();
            else if (stopped) controller.restart();
            stopped = false;
            // The result is handed over after start and before resume, so onActivityResult runs
            // before onResume.
            result.run();
            controller.resume();
            if (relaunched) controller.visible();
            controller.topActivityResumed(true);
        }
    }

    /** One start of the app, run by Host in its sandbox. The Application is created once the saved data is back. */
    @LazyApplication(LazyApplication.LazyLoad.ON)
    @Config(qualifiers = "+w411dp-h891dp", shadows = {SystemBars.class, Launcher.class, LocaleService.class})
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Start {
        // The activity stack, bottom first; top() is the last element.
        private final List<Screen> stack = new ArrayList<>();
        // One controller per service class, in start order, so repeated starts of a class reach
        // the same instance.
        private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
        /** A view's window data, and in it the time that its drawing goes by (hidden fields: found once). */
        private static final Field ATTACH_INFO = hidden(View.class, "mAttachInfo");
        // Uses the declared type of mAttachInfo, so the hidden nested class never has to be named.
        private static final Field DRAWING_TIME = hidden(ATTACH_INFO.getType(), "mDrawingTime");
        // Holds the notification id plus its text once printed, so show() prints each notification
        // once, and again when its text changes.
        private final Set<String> notified = new HashSet<>();
        // The supplier is read on each use, because the top of the stack changes over the run.
        private final Windows windows = new Windows(() -> top() == null ? null : top().get());
        private Application app;
        private Toast lastToast;
        /** What the screen shows: the last frame. */
        private Bitmap display;
        // Set when the app calls System.exit; after that, later steps are skipped and pump()
        // stops.
        private boolean exited;
        // Start ids passed to startCommand, growing by one across all services.
        private int startId;
        // realStart and clockStart pair real time with looper time at the start, so wait= can keep
        // the looper clock at clockStart plus the real time passed.
        private long realStart;
        private long clockStart;

        @Test
        public void run() throws Exception {
            SecurityManager before = System.getSecurityManager();
            // The trap turns System.exit into an exception that guard() catches; the previous
            // security manager is put back in finally.
            System.setSecurityManager(new ExitTrap());
            // The directory Robolectric gives as the app package's data dir; the saved data is
            // copied in before the lazily created Application first reads it.
            Path dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists(packageName() + "-dataDir");
            copy(Path.of(System.getProperty(DATA)), dataDir);
            try {
                realStart = System.nanoTime();
                clockStart = SystemClock.uptimeMillis();
                // frames come at each vsync as the clock moves on, as on a device, not at once
                ShadowChoreographer.setPaused(true);
                // SystemBars asks at call time for the token of the window that takes input.
                SystemBars.focus = () -> windows.target() == null ? null : windows.target().getWindowToken();
                app = LocaleService.start(RuntimeEnvironment::getApplication);
                WeChatApp.install(app);
                File picture = Picker.install(app);
                // Android's native runtime has its class references before the app runs (the zygote sets them up);
                // Robolectric's sets them up at the first file descriptor that native code reads, which fails when two
                // of the app's threads do so at once: a first read here, on the main thread, stands for the zygote's.
                BitmapFactory.decodeFile(picture.getPath(), new BitmapFactory.Options());
                // main joined the steps with newlines; an empty start gives one empty step, which
                // the loop below skips.
                List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty(STEPS).split("\n")));
                // A first link= step becomes the start itself and is removed, so it does not run a
                // second time.
                Intent first = steps.get(0).startsWith("link=") ? link(steps.remove(0).substring(5))
                        : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                System.out.println("== start " + System.getProperty(START) + ": " + app.getClass().getName()
                        + (first.getData() != null ? ", link " + first.getData() : ", launcher " + first.getComponent().getClassName()));
                guard(() -> {
                    open(first, null, -1);
                    pump();
                });
                show("started");
                for (String step : steps) {
                    if (step.isEmpty() || exited) continue;
                    guard(() -> step(step));
                    show(step);
                }
                // Waits for SharedPreferences writes queued by apply() to reach disk before the
                // data is copied back.
                QueuedWork.waitToFinish();
                // The data is copied back even after the app has exited, so the next start begins
                // from it.
                copy(dataDir, Path.of(System.getProperty(DATA)));
            } finally {
                System.setSecurityManager(before);
            }
        }

        private void step(String step) throws Exception {
            if (step.startsWith("wait=")) {
                // e.g. wait=1.5 ends 1.5e9 ns from now.
                long end = System.nanoTime() + (long) (Double.parseDouble(step.substring(5)) * 1e9);
                // The device's clock runs with the host's: the looper's clock moves on as real time passes.
                while (!exited && System.nanoTime() < end) {
                    Thread.sleep(20);
                    // How far the looper clock lags real time: e.g. 2000 ms of real time passed
                    // and 1950 ms on the looper gives 50 ms to advance; the clock is never moved
                    // backwards.
                    long behind = clockStart + (System.nanoTime() - realStart) / 1_000_000 - SystemClock.uptimeMillis();
                    if (behind > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind));
                    pump();
                }
            } else if (step.startsWith("tap=")) {
                View view = find(step.substring(4));
                if (view == null) return;
                tap(view);
                pump();
            } else if (step.startsWith("type=@")) {
                // The first '=' after index 6 separates ID from TEXT, so the text may itself hold
                // '='; e.g. type=@name=Ann gives "@name" and "Ann".
                int split = step.indexOf('=', 6);
                View view = find(step.substring(5, split));
                if (!(view instanceof TextView)) {
                    if (view != null) System.out.println(step.substring(5, split) + " is no text field");
                    return;
                }
                // The field takes focus first, as it would when a user types, so focus listeners
                // run before setText fires the text watchers.
                view.requestFocus();
                ((TextView) view).setText(step.substring(split + 1));
                pump();
            } else if (step.equals("back")) {
                View window = windows.focused() == null ? null : windows.focused().getView();
                if (window == null) {
                    System.out.println("no window has focus");
                    return;
                }
                // DOWN and UP with the same time make one press, sent to the root of the focused
                // window as the system routes keys.
                long now = SystemClock.uptimeMillis();
                window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                pump();
            } else if (step.startsWith("link=")) {
                open(link(step.substring(5)), null, -1);
                pump();
            } else if (step.startsWith("shot=")) {
                shot(step.substring(5));
            } else {
                throw new IllegalArgumentException("unknown step " + step
                        + " (tap=TEXT, tap=@ID, type=@ID=TEXT, back, link=URI, wait=SECONDS, shot=FILE.png, restart)");
            }
        }

        /** Saves what the screen shows as a PNG. */
        private void shot(String file) throws IOException {
            // A new frame is drawn first, so the file shows the current state and not the last
            // frame that pump() drew.
            draw();
            try (OutputStream out = Files.newOutputStream(Path.of(file))) {
                display.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(the screen saved as " + file + ")");
        }

        /** A frame on the display: the windows that show, each at its place, the top one last. */
        private void draw() {
            DisplayMetrics screen = app.getResources().getDisplayMetrics();
            // The bitmap is made again only when the screen size changed, e.g. after a
            // configuration change.
            if (display == null || display.getWidth() != screen.widthPixels || display.getHeight() != screen.heightPixels) {
                display = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(display);
            canvas.drawColor(Color.BLACK);
            List<ViewRootImpl> shown = windows.shown();
            // shown() lists the top window first, so this loop goes backwards and the top window
            // is painted last, over the others.
            for (int i = shown.size() - 1; i >= 0; i--) {
                View window = shown.get(i).getView();
                if (!window.isAttachedToWindow()) continue;
                WindowManager.LayoutParams params = Windows.params(shown.get(i));
                // A FLAG_DIM_BEHIND window darkens everything drawn so far, e.g. dimAmount 0.6
                // gives alpha 153 over the windows below it.
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
                }
                int[] at = new int[2];
                // The position on screen puts dialogs and overlays at their place rather than at
                // the top left.
                window.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                try {
                    // the frame's time, as the view root sets it before it draws (animations run by it)
                    DRAWING_TIME.setLong(ATTACH_INFO.get(window), SystemClock.uptimeMillis());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                window.draw(canvas);
                canvas.restore();
            }
        }

        /** A link that the user taps elsewhere, as the system hands it on. */
        private static Intent link(String uri) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        /**
         * A tap: a view that takes clicks gets one; on any other the finger lands at its middle (scrolled into view), and
         * the touch goes to whatever takes it there, as on a device.
         */
        private void tap(View view) {
            if (view.isClickable()) {
                view.performClick();
                return;
            }
            // Scrolls the parents so the view is on screen before its coordinates are taken.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // e.g. a 200 by 48 px view at (40, 100) in its window is touched at (140, 124).
            float x = at[0] + view.getWidth() / 2f;
            float y = at[1] + view.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            View root = view.getRootView();
            // The touch goes in at the root of the view's window, so the hierarchy picks the
            // receiver as it does for a real touch, which may be a clickable parent.
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        }

        /**
         * Runs the looper's due work, then does the host's part: hands on started activities and finished ones, started
         * and stopped services, and window focus.
         */
        private void pump() {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // At most 100 rounds and 30 frames, so an app that keeps posting work or animating
            // cannot hold a step forever.
            for (int i = 0, frames = 0; i < 100 && !exited; i++) {
                looper.idle();
                // When any handler acts, the looper is idled again before the next round, because
                // each can post new work; the single | makes activities() run even when services()
                // changed something.
                if (alarms() || services() | activities() || pins() || relaunch()) continue;
                // Focus goes to the top window only once nothing else is pending.
                windows.focusTop();
                looper.idle();
                // the next frame when one is asked for (layout and drawing: the looper waits for it)
                long vsync = ShadowChoreographer.getNextVsyncTime() - SystemClock.uptimeMillis();
                // A vsync at or before now means no frame is pending, and the pump ends.
                if (vsync > 0 && frames++ < 30) {
                    looper.idleFor(Duration.ofMillis(vsync));
                    draw();
                    continue;
                }
                break;
            }
        }

        /** The launcher's confirmation over the app for each widget that it asks to pin; false when none was asked. */
        private boolean pins() {
            // Each request runs with the app paused beneath it, as under the launcher's dialog;
            // the loop also takes requests added while others run.
            if (Launcher.requests.isEmpty()) return false;
            overApp(false, () -> {
                while (!Launcher.requests.isEmpty()) Launcher.requests.remove(0).run();
            }, () -> { });
            return true;
        }

        /**
         * A screen of the system or of another app over the app's top activity (which pauses, and stops when the screen
         * covers it): the user answers there, and the activity comes back with the result.
         */
        private void overApp(boolean covers, Runnable answer, Runnable result) {
            Screen below = top();
            if (below != null) {
                below.controller.pause();
                // Only a covering screen stops the activity; any other leaves it paused but
                // visible.
                if (covers && !below.stopped) {
                    below.controller.stop();
                    below.stopped = true;
                }
            }
            answer.run();
            if (below != null) below.resume(result);
        }

        /** Launches the activities again in a new configuration (the app's languages changed); false when there is none. */
        private boolean relaunch() {
            if (!LocaleService.relaunch) return false;
            LocaleService.relaunch = false;
            // Only the top activity relaunches now; the others are marked stale and relaunch when
            // they come back to the top.
            for (Screen screen : stack) screen.stale = true;
            if (top() != null) top().resume(() -> { });
            return true;
        }

        /** Hands on the activities started since, or a finished one; false when there was none. */
        private boolean activities() {
            // the instrumentation gives the latest first: they open in the order they were started
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            // Drains the queue; add(0) reverses it, e.g. A then B started comes out as B, A and is
            // opened as A, B, so B ends on top.
            for (ShadowActivity.IntentForResult next = nextStarted(); next != null; next = nextStarted()) started.add(0, next);
            // Read before opening, so every activity started in this round gets the same caller.
            Screen starter = top();
            for (ShadowActivity.IntentForResult next : started) open(next.intent, starter, next.requestCode);
            // Started activities come first; a finished one is handled in the same call only when
            // none was started.
            return !started.isEmpty() || finished();
        }

        /** Takes the top finished activity off the stack, handing its result on; false when none had finished. */
        private boolean finished() {
            // Searches from the top down and removes one per call; callers repeat (pump rounds,
            // open's while loop) until none is left.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen screen = stack.get(i);
                if (!screen.get().isFinishing()) continue;
                boolean wasTop = screen == top();
                // A finishing activity goes through pause, stop (unless already stopped) and
                // destroy before the one below resumes.
                screen.controller.pause();
                if (!screen.stopped) screen.controller.stop();
                screen.controller.destroy();
                stack.remove(screen);
                Runnable result = () -> {
                    // There is no result when nobody asked (requestCode < 0) or when the caller
                    // has itself left the stack.
                    if (screen.caller == null || screen.requestCode < 0 || !stack.contains(screen.caller)) return;
                    ShadowActivity child = shadowOf(screen.get());
                    shadowOf(screen.caller.get()).receiveResult(screen.intent, child.getResultCode(), child.getResultIntent());
                };
                // Only when the top finished does the one below resume, getting the result before
                // its onResume; a finished activity lower down just hands on its result.
                if (wasTop && top() != null) top().resume(result);
                else result.run();
                return true;
            }
            return false;
        }

        /** The next activity that the app started (the instrumentation keeps them with their request codes). */
        private static ShadowActivity.IntentForResult nextStarted() {
            try {
                ShadowInstrumentation instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
                // Both methods are private; the plain queue is popped along with the for-result
                // one, so the instrumentation's two records of started activities are consumed
                // together.
                Method forResult = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivityForResult");
                Method plain = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivity");
                forResult.setAccessible(true);
                plain.setAccessible(true);
                plain.invoke(instrumentation);
                return (ShadowActivity.IntentForResult) forResult.invoke(instrumentation);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        private void open(Intent intent, Screen caller, int requestCode) {
            // System screens come first: they never go on the stack, but pause or stop the top
            // activity and resume it with a result.
            if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) {
                overApp(true, () -> {
                    ShadowSettings.setCanDrawOverlays(true);
                    System.out.println("(the system's overlay setting: the user allows the app to show over others, and comes back)");
                }, () -> result(caller, intent, requestCode, Activity.RESULT_CANCELED, null));
                return;
            }
            if (REQUEST_PERMISSIONS.equals(intent.getAction())) {
                String[] names = intent.getStringArrayExtra(PERMISSION_NAMES);
                // new int[n] holds zeros, which is PERMISSION_GRANTED for every name; this result
                // goes to any caller, even one without a request code.
                Intent granted = new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, new int[names.length]);
                overApp(false, () -> {
                    shadowOf(app).grantPermissions(names);
                    System.out.println("(the system asks for " + String.join(", ", names) + ": the user allows)");
                }, () -> {
                    if (caller != null) shadowOf(caller.get()).receiveResult(intent, Activity.RESULT_OK, granted);
                });
                return;
            }
            Intent picked = Picker.answer(intent);
            if (picked != null) {
                overApp(true, () -> System.out.println("(the system's picker: the user picks the picture " + picked.getData() + ")"),
                        () -> result(caller, intent, requestCode, Activity.RESULT_OK, picked));
                return;
            }
            Intent answer = WeChatApp.answer(app, intent);
            if (answer != null) {
                System.out.println("(WeChat: the user agrees to log in, and WeChat answers the app)");
                // The answer is an intent back into the app, opened like a fresh launch with no
                // caller.
                open(answer, null, -1);
                return;
            }
            Class<? extends Activity> cls = activityClass(intent);
            // For an activity outside the app or not in the build, the caller gets
            // RESULT_CANCELED, as if the user came back.
            if (cls == null) {
                result(caller, intent, requestCode, Activity.RESULT_CANCELED, null);
                return;
            }
            ActivityInfo info = activityInfo(cls);
            // an instance that the intent brings back to the top
            boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
            boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
            // Searches from the top for a live instance of the class; without clear-top, only an
            // instance already on top can be reused.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen screen = stack.get(i);
                if (screen.get().getClass() != cls || screen.get().isFinishing()) continue;
                if (!clearTop && screen != top()) break;
                // Finishes everything above the instance; the finished() loop then destroys those
                // screens top down, resuming the reused one before it gets the new intent.
                for (int j = stack.size() - 1; j > i; j--) stack.get(j).get().finish();
                if (singleTop) {
                    while (finished()) {
                    }
                    screen.controller.newIntent(intent);
                    return;
                }
                // Standard launch mode with clear-top: the old instance finishes and a new one is
                // created on top; a later finished() call removes the old one.
                screen.get().finish();
                break;
            }
            Screen previous = top();
            // The old top pauses before the new activity is set up and stops only after it, as on
            // a device.
            if (previous != null) previous.controller.pause();
            Screen screen = new Screen(intent, caller, requestCode);
            screen.controller = Robolectric.buildActivity(cls, intent);
            stack.add(screen);
            // Added to the stack before setup(), so activities it starts during create already
            // find it as top.
            screen.controller.setup();
            if (previous != null) {
                // A noHistory activity finishes as soon as another activity opens over it.
                boolean noHistory = (activityInfo(previous.get().getClass()).flags & ActivityInfo.FLAG_NO_HISTORY) != 0;
                if (noHistory) previous.get().finish();
                // A translucent new activity leaves the one below visible, so that one stays
                // paused instead of stopped.
                if (!translucent(screen.get()) && !previous.stopped) {
                    previous.controller.stop();
                    previous.stopped = true;
                }
            }
        }

        /** The result of an activity outside the app, to the activity that asked for one. */
        private void result(Screen caller, Intent intent, int requestCode, int resultCode, Intent data) {
            if (caller != null && requestCode >= 0) shadowOf(caller.get()).receiveResult(intent, resultCode, data);
        }

        private static Field hidden(Class<?> owner, String name) {
            try {
                Field field = owner.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException(e);
            }
        }

        private static boolean translucent(Activity activity) {
            TypedValue value = new TypedValue();
            return activity.getTheme().resolveAttribute(android.R.attr.windowIsTranslucent, value, true) && value.data != 0;
        }

        private ActivityInfo activityInfo(Class<? extends Activity> cls) {
            try {
                return app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, cls), 0);
            } catch (Exception e) {
                // Unknown classes get a default ActivityInfo: standard launch mode and no flags.
                return new ActivityInfo();
            }
        }

        @SuppressWarnings("unchecked")
        private Class<? extends Activity> activityClass(Intent intent) {
            // An explicit component names the class; an implicit intent is resolved through the
            // manifest, and either way it must belong to this package.
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
            if (name == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
                    System.out.println("(leaves the app: " + intent + ")");
                    return null;
                }
                name = info.activityInfo.name;
            } else if (!intent.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("(leaves the app: " + intent + ")");
                return null;
            }
            try {
                // Loaded through the app's class loader, so the sandbox's instrumented class is
                // used.
                return (Class<? extends Activity>) Class.forName(name, true, app.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("(no activity " + name + " in the build)");
                return null;
            }
        }

        /** Fires an alarm that is due (on the wall clock that the app reads, or the device's), if one is: false when none is. */
        private boolean alarms() {
            ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                // RTC alarms compare with wall-clock time; the others with elapsedRealtime, which
                // in the sandbox moves with the looper clock.
                boolean wallClock = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
                if (alarm.getTriggerAtMs() <= (wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) {
                    alarms.fireAlarm(alarm);
                    // One alarm per call; pump() idles and calls again for the next, because
                    // firing can schedule or cancel alarms.
                    return true;
                }
            }
            return false;
        }

        /** Starts services that the app started, stops those it stopped or that stopped themselves. */
        @SuppressWarnings("unchecked")
        private boolean services() {
            boolean changed = false;
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> service = services.get(name);
                // The first start of a class creates the service; later starts reuse it and get
                // only another startCommand.
                if (service == null) {
                    try {
                        service = Robolectric.buildService((Class<? extends Service>) Class.forName(name, true, app.getClassLoader()), intent).create();
                    } catch (ClassNotFoundException e) {
                        System.out.println("(no service " + name + " in the build)");
                        continue;
                    }
                    services.put(name, service);
                }
                // withIntent hands this start's intent to onStartCommand, with a start id one
                // higher than any before it.
                service.withIntent(intent).startCommand(0, ++startId);
                changed = true;
            }
            while ((intent = shadowOf(app).getNextStoppedService()) != null) {
                ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
                if (service != null) service.destroy();
                changed = true;
            }
            // The keys are copied because entries are removed during the loop.
            for (String name : new ArrayList<>(services.keySet())) {
                // A service that called stopSelf is destroyed here and dropped from the map.
                if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                    services.remove(name).destroy();
                    changed = true;
                }
            }
            return changed;
        }

        private Screen top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }

        /**
         * The view that shows TEXT (the whole text, else a part of it) or has the id @NAME (@NAME#N: the Nth, as in a
         * list's rows), on the top window first.
         */
        private View find(String what) {
            // e.g. "@row_title#3" gives id row_title and nth 3; plain text and an id without #
            // give nth 1.
            String id = what.startsWith("@") ? what.substring(1).split("#")[0] : null;
            int nth = id != null && what.contains("#") ? Integer.parseInt(what.substring(what.indexOf('#') + 1)) : 1;
            for (ViewRootImpl window : windows.shown()) {
                List<View> views = Windows.views(window.getView());
                int seen = 0;
                for (View view : views) {
                    // ++seen counts only views with that id, so #3 is the third match in this
                    // window's tree; the count starts over in each window.
                    if (id != null ? id.equals(Windows.idName(view)) && ++seen == nth : Windows.text(view).equals(what)) {
                        return view;
                    }
                }
                // For text, an exact match anywhere in the window wins over a match on part of the
                // text.
                if (id == null) {
                    for (View view : views) {
                        if (Windows.text(view).contains(what)) return view;
                    }
                }
                // a window that takes the touches beside it too leaves none to the windows under it
                if (Windows.modal(window)) break;
            }
            System.out.println("no view that a tap reaches shows \"" + what + "\"");
            return null;
        }

        private void show(String after) {
            System.out.println("-- after " + after + ":");
            Toast toast = ShadowToast.getLatestToast();
            // A toast is printed only when it differs from the one printed last time.
            if (toast != null && toast != lastToast) {
                lastToast = toast;
                // A custom toast view is read through its android.R.id.message; otherwise the
                // shadow's recorded text is used.
                View message = toast.getView() != null ? toast.getView().findViewById(android.R.id.message) : null;
                System.out.println("toast \"" + (message instanceof TextView ? ((TextView) message).getText()
                        : ShadowToast.getTextOfLatestToast()) + "\"");
            }
            NotificationManager manager = app.getSystemService(NotificationManager.class);
            for (StatusBarNotification posted : manager.getActiveNotifications()) {
                Notification n = posted.getNotification();
                String line = n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
                if (notified.add(posted.getId() + line)) System.out.println("notification " + line);
            }
            if (exited) {
                System.out.println("the app has exited");
                return;
            }
            Activity top = top() == null ? null : top().get();
            if (top == null) System.out.println("no activity is showing");
            List<ViewRootImpl> shown = windows.shown();
            // Printed from the bottom window up, so the top one comes last, marked (focus) when it
            // gets the keys.
            for (int i = shown.size() - 1; i >= 0; i--) {
                System.out.println(windows.name(shown.get(i)) + (shown.get(i) == windows.focused() ? " (focus)" : ""));
                Windows.print(shown.get(i).getView());
            }
            ShadowAppWidgetManager widgets = shadowOf(android.appwidget.AppWidgetManager.getInstance(app));
            // Widgets placed through the Launcher shadow; the widget manager's shadow gives the
            // view it built for each id.
            for (int id : Launcher.placed) {
                System.out.println("home-screen widget " + id);
                Windows.print(widgets.getViewFor(id));
            }
        }

        /** Runs one part of the start; the app's System.exit ends the process there. */
        private void guard(Action action) throws Exception {
            try {
                action.run();
            } catch (SecurityException e) {
                // The Exit is also accepted as a direct cause, for call paths that wrap it; any
                // other SecurityException is rethrown and fails the start.
                if (!(e instanceof ExitTrap.Exit) && !(e.getCause() instanceof ExitTrap.Exit)) throw e;
                exited = true;
                System.out.println("(the app calls System.exit: the process ends)");
            }
        }

        private static String packageName() throws IOException {
            Properties config = new Properties();
            // The Android Gradle test config names the app package, which gives the same data dir
            // name the app uses.
            try (InputStream in = Start.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
                config.load(in);
            }
            return config.getProperty("android_custom_package");
        }

        private static void copy(Path from, Path to) throws IOException {
            try (Stream<Path> files = Files.walk(from)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    // Resolving the relative path as a string keeps it valid under a target root
                    // elsewhere; Files.walk lists each directory before its contents, so
                    // directories exist before their files are copied.
                    Path target = to.resolve(from.relativize(file).toString());
                    if (Files.isDirectory(file)) Files.createDirectories(target);
                    else Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    interface Action {
        void run() throws Exception;
    }

    /** Lets everything but System.exit, which it turns into an exception: the runner stays to tell of it. */
    public static final class ExitTrap extends SecurityManager {
        public static final class Exit extends SecurityException {
            public final int status;

            Exit(int status) {
                super("System.exit(" + status + ")");
                this.status = status;
            }
        }

        /**
         * Every other check passes, so the app runs as it would without a security manager.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            // Thrown inside System.exit before the VM halts, so the runner keeps running and
            // guard() reports the exit.
            throw new Exit(status);
        }
    }
}
