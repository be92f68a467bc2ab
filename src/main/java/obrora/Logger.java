/*
 * Every method forwards to a LogUtils call, with or without a tag. setEnabled changes the shared
 * LogUtils configuration, so it also affects any other code that logs through LogUtils.
 */
package obrora;

import com.blankj.utilcode.util.LogUtils;

/**
 * The app's log facade over blankj's LogUtils; setEnabled switches all of it on or off.
 */
public final class Logger {
    private Logger() {
    }

    public static void setEnabled(boolean enabled) {
        // While the switch is off, every method here writes nothing.
        LogUtils.getConfig().setLogSwitch(enabled);
    }

    public static void log(String message) {
        // The untagged log writes at info level, not debug.
        LogUtils.i(message);
    }

    public static void log(String tag, String message) {
        LogUtils.iTag(tag, message);
    }

    public static void d(String message) {
        LogUtils.d(message);
    }

    public static void debug(String message) {
        LogUtils.d(message);
    }

    public static void debug(String tag, String message) {
        LogUtils.dTag(tag, message);
    }

    public static void error(String message) {
        LogUtils.e(message);
    }

    public static void e(String tag, String message) {
        LogUtils.eTag(tag, message);
    }
}
