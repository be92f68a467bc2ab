/*
 * Holds event bus settings as public fields with defaults, plus getters that fill in a logger and
 * main-thread support when none was set. Both getters rely on mainLooperOrNull, which turns a
 * RuntimeException from Looper.getMainLooper into null, so the same code runs where Android's
 * looper is unavailable.
 */
package obrora;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.android.AndroidLogger;

/**
 * Settings for the event bus: delivery flags, executor service, logger and main-thread support.
 */
public class EventBusBuilder {
    // Shared cached thread pool used as the default executor service
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public boolean logSubscriberExceptions = true;
    public boolean logNoSubscriberMessages = true;
    public boolean sendNoSubscriberEvent = true;
    public boolean throwSubscriberException = true;
    public boolean eventInheritance = true;
    public boolean ignoreGeneratedIndex;
    public boolean strictMethodVerification;
    /**
     * Every builder defaults to the one static cached pool, so buses from different builders share
     * its threads unless this field is replaced.
     */
    public ExecutorService executorService = executor;

    public List<Class<?>> skipMethodVerificationForClasses;
    public Logger logger;
    public MainThreadSupport mainThreadSupport;
    public boolean subscriptionRequired;

    /** Uses {@code Looper.getMainLooper()}, but gracefully handles environments where that's missing. */
    public Object mainLooperOrNull() {
        try {
            return Looper.getMainLooper();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public Logger getLogger() {
        if (logger != null) {
            return logger;
        } else if (AndroidLogger.isAndroidLogAvailable() && mainLooperOrNull() != null) {
            return new AndroidLogger("EventBus");
        } else {
            return new Logger.JavaLogger("EventBus");
        }
    }

    public MainThreadSupport getMainThreadSupport() {
        if (mainThreadSupport != null) {
            return mainThreadSupport;
        } else if (AndroidLogger.isAndroidLogAvailable()) {
            Object looper = mainLooperOrNull();
            // A null result means no main-thread delivery support. Without a preset value, each
            // call builds a new handler-based support around the main looper.
            return looper != null ? new MainThreadSupport.AndroidHandlerMainThreadSupport((Looper) looper) : null;
        } else {
            return null;
        }
    }
}
