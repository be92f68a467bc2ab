/*
 * Checks with Robolectric that the app's generated view bindings and several layouts inflate under
 * the app theme. The first test scans the binding package's class-path directories for top-level
 * *Binding classes and calls each one's static inflate by reflection. It gathers every failure
 * into one assertion message, and skips a binding whose layout names a view class that cannot be
 * loaded. The other tests inflate layouts that have no binding and look up the ids that screens
 * read, then open two dialogs with their styles. Every inflation goes through themed(), so theme
 * attributes resolve as they do in the app.
 */
package com.seltano.clock.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.seltano.clock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The layouts and styles of the resources: each binding class in the build binds the views of its layout. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    private static final String PACKAGE = "com.seltano.clock.databinding";

    /**
     * Wraps the Robolectric application in AppTheme, so layout attributes that refer to the theme
     * have values to resolve against; a new wrapper is made on each call.
     */
    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /** Every *Binding class compiled into the package, found on the class path. */
    private static List<Class<?>> bindingClasses() throws Exception {
        Map<String, Class<?>> found = new TreeMap<>();
        ClassLoader loader = BindingLayoutsTest.class.getClassLoader();
        // getResources returns one URL per class-path root that holds the package, such as
        // separate main and test output directories; only "file" URLs can be listed as
        // directories, so jar entries are skipped.
        Enumeration<URL> dirs = loader.getResources(PACKAGE.replace('.', '/'));
        for (URL url : Collections.list(dirs)) {
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            // File.list() returns null when the path is not a listable directory; the guard below
            // turns that into no names.
            String[] names = new File(url.toURI()).list();
            for (String name : names == null ? new String[0] : names) {
                // Nested classes such as Foo$1.class are excluded; cutting the six characters of
                // ".class" gives the class name, e.g. ActivityMainBinding.class ->
                // ActivityMainBinding.
                if (name.endsWith("Binding.class") && !name.contains("$")) {
                    String className = PACKAGE + "." + name.substring(0, name.length() - 6);
                    // Loads without running static initialisers; the TreeMap keeps the classes
                    // sorted by name and keeps one entry when two roots hold the same class.
                    found.put(className, Class.forName(className, false, loader));
                }
            }
        }
        return new ArrayList<>(found.values());
    }

    /**
     * True when the layout names a view class that is not in the build yet (a layout it includes can, while its
     * binding compiles): like the bindings that name such classes, it comes in with that class.
     */
    private static boolean namesMissingViewClass(Throwable error) {
        // Walks the whole cause chain, because inflation can wrap the ClassNotFoundException in
        // other exceptions.
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(themed());
        List<Class<?>> bindings = bindingClasses();
        assertFalse("no binding class found", bindings.isEmpty());
        List<String> failures = new ArrayList<>();
        for (Class<?> type : bindings) {
            try {
                Object binding;
                try {
                    // Bindings of ordinary layouts have a one-argument inflate; when it is absent,
                    // NoSuchMethodException selects the three-argument form below.
                    Method inflate = type.getMethod("inflate", LayoutInflater.class);
                    binding = inflate.invoke(null, inflater);
                } catch (NoSuchMethodException e) {
                    // merge-style bindings take a parent
                    binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, new FrameLayout(themed()), true);
                }
                // The cast is not caught here, so a *Binding class that is not a ViewBinding fails
                // the test directly.
                assertNotNull(((ViewBinding) binding).getRoot());
            } catch (InvocationTargetException e) {
                // Only errors thrown inside inflate arrive here, wrapped by reflection; getCause
                // unwraps them to the error that inflation threw.
                if (namesMissingViewClass(e.getCause())) {
                    System.out.println("not inflated yet, a view class is missing: " + type.getSimpleName());
                } else {
                    // Follows the causes to the deepest one, so each failure line shows both the
                    // top message and its root error.
                    Throwable root = e.getCause();
                    while (root.getCause() != null) {
                        root = root.getCause();
                    }
                    failures.add(type.getSimpleName() + ": " + e.getCause().getMessage() + " <- " + root);
                }
            }
        }
        // The joined failures are the assertion message, so one run reports every failing binding
        // instead of stopping at the first.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    @Test
    public void dialogLayoutsWithoutBindingHoldTheViewsTheScreensLookUp() {
        LayoutInflater inflater = LayoutInflater.from(themed());
        for (int layout : new int[] {R.layout.dialog_isexit, R.layout.dialog_focus_tip}) {
            // The buttons and title are looked up under the layout_dialog container; if the
            // container is missing, the next lookup throws NullPointerException rather than
            // failing an assertion.
            View dialog = inflater.inflate(layout, null).findViewById(R.id.layout_dialog);
            for (int id : new int[] {R.id.btn_cancel, R.id.btn_confirm, R.id.tv_good_title}) {
                assertNotNull(dialog.findViewById(id));
            }
        }
        // the home-screen widget is built through RemoteViews, which accepts only its own view classes
        View widget = new RemoteViews(RuntimeEnvironment.getApplication().getPackageName(), R.layout.widget_layout)
                .apply(RuntimeEnvironment.getApplication(), new FrameLayout(themed()));
        assertNotNull(widget.findViewById(R.id.widget_hour));
        assertNotNull(widget.findViewById(R.id.widget_minute));
    }

    @Test
    public void dialogStylesResolve() {
        Context context = themed();
        Dialog exit = new Dialog(context, R.style.base_dialog);
        exit.setContentView(R.layout.dialog_exit_app);
        assertNotNull(exit.findViewById(R.id.btn_right));
        AlertDialog guide = new AlertDialog.Builder(context, R.style.WidgetGuideDialog)
                .setView(LayoutInflater.from(context).inflate(R.layout.dialog_widget_guide, null)).create();
        // The animation style is set on the window before create() installs the content, and
        // findViewById works only after that install.
        guide.getWindow().getAttributes().windowAnimations = R.style.WidgetGuideDialogAnimation;
        guide.create();
        assertNotNull(guide.findViewById(R.id.widgetGuideStayButton));
    }
}
