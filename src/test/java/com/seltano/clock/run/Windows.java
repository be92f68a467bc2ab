/*
 * Lists the windows the test host shows, stacked as a device stacks them and returned top first,
 * and tracks which one holds input focus. shown() reads the live roots by reflection and keeps
 * every system window and those application windows whose token matches the top activity. It
 * places each window's sub-windows directly above it. target() and focusTop() build on that stack;
 * focusTop keeps the last focused root in the one mutable field and sends focus events only when
 * the target changes. The static helpers walk a window's visible view tree and print what a user
 * could read or tap there.
 */
package com.seltano.clock.run;

import android.app.Activity;
import android.app.Dialog;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The window manager's part of the host: the windows that show, stacked as a device stacks them, and input focus for
 * the top one that takes it. What shows is the top activity's own windows (its window, then its dialogs, each with its
 * popups above it) under the system windows (overlays); a covered activity's windows hide with it.
 */
final class Windows {
    /**
     * Asked again on every call, so each answer follows whichever activity is on top at that
     * moment; it may give null, and then only system windows show.
     */
    private final Supplier<Activity> top;
    /**
     * The root last told it gained focus, compared by identity; null until focusTop first finds a
     * target.
     */
    private ViewRootImpl focused;

    Windows(Supplier<Activity> top) {
        this.top = top;
    }

    /** The windows that show, the top one first. */
    List<ViewRootImpl> shown() {
        List<ViewRootImpl> all = roots();
        Activity activity = top.get();
        // Windows whose layout token is this same object count as the top activity's own; a
        // covered activity's windows carry a different token and drop out.
        IBinder app = activity == null ? null : activity.getWindow().getAttributes().token;
        List<ViewRootImpl> stack = new ArrayList<>();
        // Three passes append bottom to top: 0 takes base application windows, 1 other application
        // windows such as dialogs, 2 system windows. For example, an activity window, a dialog and
        // an overlay give [activity, dialog, overlay], which is returned as [overlay, dialog,
        // activity].
        for (int layer = 0; layer < 3; layer++) {
            for (ViewRootImpl window : all) {
                int type = params(window).type;
                // Sub-windows are skipped here and added only by withPopups under their parent, so
                // a popup whose parent is not shown never appears.
                if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) continue;
                boolean system = type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW;
                if (layer != (system ? 2 : type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1)) continue;
                // System windows are kept whatever their token; with no top activity, app is null
                // and no application window passes.
                if (system || (app != null && params(window).token == app)) withPopups(window, all, stack);
            }
        }
        List<ViewRootImpl> topFirst = new ArrayList<>();
        // Inserting each window at the front reverses the bottom-to-top stack.
        for (ViewRootImpl window : stack) topFirst.add(0, window);
        return topFirst;
    }

    @SuppressWarnings("unchecked")
    private static List<ViewRootImpl> roots() {
        // mRoots is private, so it is read by reflection; a failure becomes an
        // IllegalStateException so the test stops instead of seeing no windows.
        try {
            Field roots = WindowManagerGlobal.class.getDeclaredField("mRoots");
            roots.setAccessible(true);
            List<ViewRootImpl> live = new ArrayList<>();
            // The result is a new list, so roots added or removed afterwards do not change what
            // the caller walks.
            for (ViewRootImpl root : (List<ViewRootImpl>) roots.get(WindowManagerGlobal.getInstance())) {
                if (root.getView() != null) live.add(root); // not one that is being removed
            }
            return live;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds the window, then recursively each window whose token is this window's window token, so
     * a popup of a popup follows its own parent. The visibility check comes before the add, so a
     * hidden window takes all its popups out with it.
     */
    private static void withPopups(ViewRootImpl window, List<ViewRootImpl> all, List<ViewRootImpl> out) {
        if (window.getView().getVisibility() != View.VISIBLE) return;
        out.add(window);
        for (ViewRootImpl popup : all) {
            // The identity check keeps a window from being taken as its own popup.
            if (popup != window && params(popup).token == window.getWindowToken()) withPopups(popup, all, out);
        }
    }

    /**
     * Relies on getView() being non-null; roots() keeps only roots that still have a view.
     */
    static WindowManager.LayoutParams params(ViewRootImpl window) {
        return (WindowManager.LayoutParams) window.getView().getLayoutParams();
    }

    /** A window that takes the touches beside it too, so the windows under it get none. */
    static boolean modal(ViewRootImpl window) {
        int flags = params(window).flags;
        // Modal only when neither flag is set: a dialog with default flags is modal, while a
        // window with FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCH_MODAL lets touches beside it pass.
        return (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
    }

    /** The window that the window manager gives input focus: the top one that takes it (not FLAG_NOT_FOCUSABLE). */
    ViewRootImpl target() {
        // Walks top first, so a non-focusable overlay is passed over and the window below it gets
        // focus; gives null when no shown window takes focus.
        for (ViewRootImpl window : shown()) {
            if ((params(window).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) return window;
        }
        return null;
    }

    /** Tells the windows that lose and get input focus, as the window manager does once it has moved it. */
    void focusTop() {
        ViewRootImpl target = target();
        // An unchanged target sends no events, including when both are null.
        if (target == focused) return;
        // The old window may already have lost its view; it then gets no lose-focus call.
        if (focused != null && focused.getView() != null) {
            ((ShadowViewRootImpl) Shadow.extract(focused)).callWindowFocusChanged(false);
        }
        focused = target;
        // Runs after the field holds the new target and before the new window hears it gained
        // focus.
        SystemBars.refocus();
        if (target != null) ((ShadowViewRootImpl) Shadow.extract(target)).callWindowFocusChanged(true);
    }

    ViewRootImpl focused() {
        return focused;
    }

    /** What a window is: the activity's own, a dialog's, a popup or a system window. */
    String name(ViewRootImpl root) {
        View window = root.getView();
        Activity activity = top.get();
        // The top activity's decor is matched first, so its window is never reported as a plain
        // window.
        if (activity != null && window == activity.getWindow().getDecorView()) return "activity " + activity.getClass().getName();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // peekDecorView only reads an existing decor, so a shown dialog that has none never
            // matches.
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == window) return "dialog " + dialog.getClass().getName();
        }
        int type = params(root).type;
        if (type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) return "overlay " + params(root).getTitle();
        // Type decides what is left: system types are overlays, sub-window types popups, and any
        // other window is named by its title.
        return type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW ? "popup" : "window " + params(root).getTitle();
    }

    /** The views of a window that show, in layout order. */
    static List<View> views(View root) {
        // Depth-first, each parent before its children, the same order in which the layout draws
        // them.
        List<View> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<View> out) {
        // A view that is not VISIBLE is dropped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            // getResourceEntryName throws a RuntimeException for an id with no resource entry;
            // both that and NO_ID give null.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return null; // an id made in code
        }
    }

    static String text(View view) {
        // Trimmed, and empty for any view that is not a TextView, so callers test only for empty.
        return view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
    }

    /**
     * A line for each text that shows, and for each field and each view without text that takes a tap (by its id);
     * views in a row under the same id (or none), such as a list's, share a line.
     */
    static void print(View root) {
        // Holds the id of the row being built as String.valueOf, so views without an id share the
        // key "null" and group together.
        String key = null;
        List<String> row = new ArrayList<>();
        for (View view : views(root)) {
            String id = idName(view);
            // Newlines become " / " so each entry stays on one printed line.
            String text = text(view).replace("\n", " / ");
            // An empty field with an id is still listed, with its hint when it has one, e.g.
            // "(field: Name)".
            if (text.isEmpty() && id != null && view instanceof EditText) {
                CharSequence hint = ((EditText) view).getHint();
                text = "(field" + (hint != null ? ": " + hint : "") + ")";
            } else if (text.isEmpty() && id != null && view.isClickable() && views(view).stream().allMatch(v -> text(v).isEmpty())) {
                text = "(no text)";
            }
            // Views without text are skipped and do not break the current row.
            if (text.isEmpty()) continue;
            // A new id ends the row. For example, two list items with id "item" and then a "title"
            // print "  item: A | B" and then "  title: C".
            if (!row.isEmpty() && !String.valueOf(id).equals(key)) {
                // key is never null here: a non-empty row means key was set when its first entry
                // was added.
                System.out.println("  " + (key.equals("null") ? "" : key + ": ") + String.join(" | ", row));
                row.clear();
            }
            key = String.valueOf(id);
            row.add(text);
        }
        // Prints the last row, which no later id change flushed.
        if (!row.isEmpty()) System.out.println("  " + (key.equals("null") ? "" : key + ": ") + String.join(" | ", row));
    }
}
