/*
 * Stand-in for the Tencent upgrade (Shiply) SDK's ActivityLifeCycleMonitor (com.tencent.upgrade.monitor), which no
 * registry here serves and which is not rebuilt: keeps the app-state listeners. The SDK is never started, so the
 * monitor watches no activities: the app counts as in the foreground and no listener is called.
 */
package com.tencent.upgrade.monitor;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifeCycleMonitor {
    private static final ActivityLifeCycleMonitor INSTANCE = new ActivityLifeCycleMonitor();
    private final List<AppStateListener> listeners = new ArrayList<>();

    public static ActivityLifeCycleMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isAppInBackground() {
        return false;
    }

    public void addListener(AppStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    public interface AppStateListener {
        void onAppEnter();

        void onAppExit();
    }
}
