/*
 * Passes Glide's start-up hooks to one shared GlidePerformanceModule, so its options and component
 * registrations apply. It also supplies a factory that builds every request manager as a
 * GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivolia.support.common.glide.GlidePerformanceModule;
import com.brivolia.support.common.glide.GlideRequests;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's @GlideModule, which Glide looks up by this name at its
 * start: it applies GlidePerformanceModule and makes every RequestManager a GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlidePerformanceModule appGlideModule = new GlidePerformanceModule();

    /**
     * Glide creates this class by reflection with a Context argument, so the constructor keeps
     * that signature even though nothing here uses the context.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no manifest-declared module is skipped; whether manifests are parsed
        // at all is decided by isManifestParsingEnabled.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference fits the factory's parameters, so every RequestManager Glide
        // builds is a GlideRequests.
        return GlideRequests::new;
    }
}
