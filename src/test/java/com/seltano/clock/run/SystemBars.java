/*
 * Shadows WindowManagerGlobal so that system bar insets follow the focused window. Each
 * updateInsets call from a session is stored under the window's token in requests. It is forwarded
 * only if that window holds focus, as reported by the focus supplier. refocus replays the focused
 * window's stored request, or a request for the default visible types, and runs after every add
 * and remove. The session created last is kept in a static field and applies all requests.
 */
package com.seltano.clock.run;

import android.os.IBinder;
import android.view.IWindow;
import android.view.WindowInsets;
import android.view.WindowManagerGlobal;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The system bars as a device shows them (the host's part): they follow the bars that the window with input focus asks
 * for. A request from a window without focus is kept and changes nothing until that window gets focus. (Robolectric
 * lets whichever window asked or was added last decide, so two windows that ask for different bars undo each other.)
 */
@Implements(value = WindowManagerGlobal.class, isInAndroidSdk = false)
public class SystemBars extends ShadowWindowManagerGlobal {
    /** The window that the window manager gives input focus (its token), as the runner's Windows works it out. */
    static Supplier<IBinder> focus = () -> null;
    /**
     * The latest request args for each window token, cloned so later changes to the caller's array
     * leave them as they were; dropped when the window is removed.
     */
    private static final Map<IBinder, Object[]> requests = new HashMap<>();
    private static Session session;

    @Override
    protected WindowSessionDelegate createWindowSessionDelegate() {
        // Kept so the static refocus can reach a session; until one is created, refocus does
        // nothing.
        return session = new Session();
    }

    /** Shows the bars that the window with focus asked for, by default all of them. */
    static void refocus() {
        IBinder window = focus.get();
        // With no focused window or no session, nothing is applied and the bars stay as they are.
        if (window == null || session == null) return;
        Object[] request = requests.get(window);
        // A focused window that never asked gets a built request with its own IWindow and
        // defaultVisible types, so gaining focus shows all bars again.
        session.apply(request != null ? request
                : new Object[] {IWindow.Stub.asInterface(window), WindowInsets.Type.defaultVisible(), null});
    }

    static final class Session extends WindowSessionDelegate {
        @Override
        public void updateInsets(Object[] args) {
            for (Object arg : args) {
                // Only IWindow arguments identify the requesting window; the token is then
                // compared with the focused one by identity.
                if (!(arg instanceof IWindow)) continue;
                IBinder window = ((IWindow) arg).asBinder();
                requests.put(window, args.clone());
                if (window == focus.get()) apply(args);
            }
        }

        @Override
        protected Object addToDisplay(Object[] args) {
            Object added = super.addToDisplay(args);
            // Runs after the window is registered, so a new window that now has focus gets its
            // bars at once.
            refocus();
            return added;
        }

        @Override
        protected void remove(Object[] args) {
            super.remove(args);
            for (Object arg : args) {
                // Forgets the removed window's request, then hands the bars to whichever window
                // has focus now.
                if (arg instanceof IWindow) requests.remove(((IWindow) arg).asBinder());
            }
            refocus();
        }

        void apply(Object[] request) {
            // Calls the parent's updateInsets directly and skips the recording override above, so
            // replaying a stored request does not store it again.
            super.updateInsets(request);
        }
    }
}
