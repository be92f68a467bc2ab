package com.seltano.clock.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.QueuedWork;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

/**
 * Runs the app under Robolectric the way Android starts it, and prints what the screen shows. Not a test (surefire
 * skips it): the README's Run section gives the command.
 *
 * The host's part: the app's back end (the server stand-in) on a loopback port, with clock.api.base pointing the app
 * at it; a new process for each start (a sandbox of its own, so no static state carries over) in the same app data;
 * the manifest's Application, then the activity of the manifest's MAIN/LAUNCHER filter; the activities the app starts,
 * each in its turn paused, stopped and destroyed when finished; window focus for the top window (none while a dialog
 * shows); the main looper driven with the clock running in real time.
 *
 * Arguments, one step each: "tap=TEXT" (clicks the visible view that shows TEXT, in a showing dialog first),
 * "wait=SECONDS", "restart" (the process ends; the app starts again from the launcher in the same data).
 */
public final class AppRunner {
    static final String STEPS = "clock.run.steps";
    static final String START = "clock.run.start";
    static final String DATA = "clock.run.data";

    public static void main(String[] args) throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("clock.api.base", server.baseUrl());
        Path data = Files.createTempDirectory("clock-run-data");
        System.setProperty(DATA, data.toString());
        List<List<String>> starts = new ArrayList<>();
        starts.add(new ArrayList<>());
        for (String arg : args) {
            if (arg.equals("restart")) starts.add(new ArrayList<>());
            else starts.get(starts.size() - 1).add(arg);
        }
        int failures = 0;
        for (int i = 0; i < starts.size(); i++) {
            System.setProperty(START, String.valueOf(i + 1));
            System.setProperty(STEPS, String.join("\n", starts.get(i)));
            Result result = new JUnitCore().run(new Host(Start.class));
            for (Failure failure : result.getFailures()) {
                System.out.println("run failed: " + failure.getTrace());
                failures++;
            }
        }
        server.stop();
        try (Stream<Path> files = Files.walk(data)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        System.exit(failures == 0 ? 0 : 1);
    }

    /** Robolectric's runner with a class loader of its own for each start: a new process. */
    public static final class Host extends RobolectricTestRunner {
        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquireClass("process" + System.getProperty(START))
                    .build();
        }
    }

    /** One start of the app, run by Host in its sandbox. The Application is created once the saved data is back. */
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public static final class Start {
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private Application app;
        private Activity focused;
        private Toast lastToast;
        private boolean exited;

        @Test
        public void run() throws Exception {
            SecurityManager before = System.getSecurityManager();
            System.setSecurityManager(new ExitTrap());
            Path dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists(packageName() + "-dataDir");
            copy(Path.of(System.getProperty(DATA)), dataDir);
            try {
                app = RuntimeEnvironment.getApplication();
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                System.out.println("== start " + System.getProperty(START) + ": " + app.getClass().getName()
                        + ", launcher " + launch.getComponent().getClassName());
                guard(() -> {
                    open(launch);
                    pump();
                });
                show("started");
                for (String step : System.getProperty(STEPS).split("\n")) {
                    if (step.isEmpty() || exited) continue;
                    guard(() -> step(step));
                    show(step);
                }
                QueuedWork.waitToFinish();
                copy(dataDir, Path.of(System.getProperty(DATA)));
            } finally {
                System.setSecurityManager(before);
            }
        }

        private void step(String step) throws Exception {
            if (step.startsWith("wait=")) {
                long end = System.nanoTime() + (long) (Double.parseDouble(step.substring(5)) * 1e9);
                // The device's clock runs with the host's: the looper's clock moves on as real time passes.
                while (!exited && System.nanoTime() < end) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    pump();
                }
            } else if (step.startsWith("tap=")) {
                View view = find(step.substring(4));
                if (view == null) {
                    System.out.println("no visible view shows \"" + step.substring(4) + "\"");
                    return;
                }
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
                pump();
            } else {
                throw new IllegalArgumentException("unknown step " + step + " (tap=TEXT, wait=SECONDS, restart)");
            }
        }

        /** Runs the looper's due work, then hands on started activities and finished ones, and window focus. */
        private void pump() {
            for (int i = 0; i < 50 && !exited; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    open(next);
                    continue;
                }
                ActivityController<? extends Activity> top = top();
                if (top != null && top.get().isFinishing()) {
                    focus(null);
                    top.pause().stop().destroy();
                    stack.remove(top);
                    if (top() != null) top().restart().resume().topActivityResumed(true);
                    continue;
                }
                break;
            }
            List<Dialog> dialogs = showingDialogs();
            focus(top() != null && dialogs.isEmpty() ? top().get() : null);
        }

        private void open(Intent intent) {
            Class<? extends Activity> cls = activityClass(intent);
            if (cls == null) return;
            ActivityController<? extends Activity> previous = top();
            if (previous != null) {
                focus(null);
                previous.pause();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            if (previous != null) {
                previous.stop();
                if (previous.get().isFinishing()) {
                    previous.destroy();
                    stack.remove(previous);
                }
            }
        }

        @SuppressWarnings("unchecked")
        private Class<? extends Activity> activityClass(Intent intent) {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
            if (name == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
                    System.out.println("(leaves the app: " + intent + ")");
                    return null;
                }
                name = info.activityInfo.name;
            }
            try {
                return (Class<? extends Activity>) Class.forName(name, true, app.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("(no activity " + name + " in the build)");
                return null;
            }
        }

        private void focus(Activity activity) {
            if (focused == activity) return;
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get() == focused) c.windowFocusChanged(false);
            }
            focused = activity;
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get() == activity) c.windowFocusChanged(true);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        private ActivityController<? extends Activity> top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }

        private List<Dialog> showingDialogs() {
            List<Dialog> showing = new ArrayList<>();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) showing.add(dialog);
            }
            return showing;
        }

        private View find(String text) {
            List<View> roots = new ArrayList<>();
            for (Dialog dialog : showingDialogs()) roots.add(0, dialog.getWindow().getDecorView());
            if (top() != null) roots.add(top().get().getWindow().getDecorView());
            for (View root : roots) {
                List<TextView> views = new ArrayList<>();
                texts(root, views);
                for (TextView view : views) {
                    if (view.getText().toString().trim().equals(text)) return view;
                }
                for (TextView view : views) {
                    if (view.getText().toString().contains(text)) return view;
                }
            }
            return null;
        }

        private void show(String after) {
            System.out.println("-- after " + after + ":");
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast != lastToast) {
                lastToast = toast;
                View message = toast.getView() != null ? toast.getView().findViewById(android.R.id.message) : null;
                System.out.println("toast \"" + (message instanceof TextView ? ((TextView) message).getText()
                        : ShadowToast.getTextOfLatestToast()) + "\"");
            }
            if (exited) {
                System.out.println("the app has exited");
                return;
            }
            if (top() == null) {
                System.out.println("no activity is showing");
                return;
            }
            System.out.println("activity " + top().get().getClass().getName());
            print(top().get().getWindow().getDecorView());
            for (Dialog dialog : showingDialogs()) {
                System.out.println("dialog " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView());
            }
        }

        private void print(View root) {
            List<TextView> views = new ArrayList<>();
            texts(root, views);
            for (TextView view : views) {
                String id = "";
                if (view.getId() != View.NO_ID) {
                    try {
                        id = view.getResources().getResourceEntryName(view.getId()) + ": ";
                    } catch (RuntimeException noName) {
                        // an id made in code
                    }
                }
                System.out.println("  " + id + view.getText().toString().replace("\n", " / "));
            }
        }

        private static void texts(View view, List<TextView> out) {
            if (!view.isShown()) return;
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
                out.add((TextView) view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
            }
        }

        /** Runs one part of the start; the app's System.exit ends the process there. */
        private void guard(Action action) throws Exception {
            try {
                action.run();
            } catch (SecurityException e) {
                if (!(e instanceof ExitTrap.Exit) && !(e.getCause() instanceof ExitTrap.Exit)) throw e;
                exited = true;
                System.out.println("(the app calls System.exit: the process ends)");
            }
        }

        private static String packageName() throws IOException {
            Properties config = new Properties();
            try (InputStream in = Start.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
                config.load(in);
            }
            return config.getProperty("android_custom_package");
        }

        private static void copy(Path from, Path to) throws IOException {
            try (Stream<Path> files = Files.walk(from)) {
                for (Path file : (Iterable<Path>) files::iterator) {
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

        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            throw new Exit(status);
        }
    }
}
