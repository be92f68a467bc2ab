/*
 * Gives each test method a Robolectric sandbox of its own, so static state set in one test never
 * reaches the next.
 */
package com.seltano.clock.activity;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner with a sandbox of its own for each test, as a new process of the app: the process-wide state
 * (the prefs file's cache, the logged-in user, the router, the inbox's registration) starts empty.
 */
public class NewProcessRunner extends RobolectricTestRunner {
    public NewProcessRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The excluded class name is built from the test's class and method names, so no two
        // methods share an instrumentation configuration. Robolectric keeps one sandbox per
        // configuration, so each method gets its own.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("process." + method.getDeclaringClass().getName() + "." + method.getName())
                .build();
    }
}
