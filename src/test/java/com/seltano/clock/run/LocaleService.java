/*
 * Extends the LocaleManager shadow so the app's languages survive a restart within one JVM and
 * take effect at once. setApplicationLocales stores the tags in a system property, makes them the
 * default list, rewrites the application's resource configuration and raises relaunch for the
 * host. start reads the property before the application is built, sets resource qualifiers from
 * the first tag, builds the app, replays the stored list and clears relaunch. The qualifiers must
 * be set before start.get() so the new process's resources begin in the kept language.
 */
package com.seltano.clock.run;

import android.app.Application;
import android.app.LocaleManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocaleManager;

import java.util.Locale;
import java.util.function.Supplier;

/**
 * The system's locale service (the host's part): the app's own languages, set through LocaleManager as Android 13+ does
 * for AppCompatDelegate.setApplicationLocales, are kept for the app across its starts and applied to its process: the
 * configuration of its resources changes, and its activities are to be launched again in the new one (relaunch).
 * (Robolectric only keeps them for the process.)
 */
@Implements(value = LocaleManager.class, minSdk = 33, isInAndroidSdk = false)
public class LocaleService extends ShadowLocaleManager {
    /** Where the system keeps the app's languages between the runner's starts (one JVM). */
    public static final String KEPT = "clock.run.appLocales";
    /** Set when the app's languages changed: the host launches its activities again. */
    static boolean relaunch;

    @Implementation
    @Override
    protected void setApplicationLocales(String packageName, LocaleList locales) {
        // super runs first so the shadow's own getApplicationLocales reports the new list.
        super.setApplicationLocales(packageName, locales);
        // Stored as comma-separated tags such as "fr-CA,en"; an empty list stores an empty string,
        // which start treats as nothing kept.
        System.setProperty(KEPT, locales.toLanguageTags());
        // the process's configuration in the new languages; its activities keep the old one until launched again
        LocaleList.setDefault(locales);
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // A copy is edited and then applied through updateConfiguration, which makes the resources
        // resolve in the new locales.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocales(locales);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        relaunch = true;
    }

    /** A process starts in the languages that the system keeps for the app: its configuration, then its LocaleManager. */
    static Application start(Supplier<Application> start) {
        // An empty default means no languages are kept, as on the first start in a JVM.
        String tags = System.getProperty(KEPT, "");
        if (!tags.isEmpty()) {
            // Only the first tag sets the qualifiers: "fr-CA,en" gives "+fr-rCA" and "de" gives
            // "+de", and the leading "+" adds to the current qualifiers instead of replacing them.
            Locale locale = Locale.forLanguageTag(tags.split(",")[0]);
            RuntimeEnvironment.setQualifiers("+" + locale.getLanguage() + (locale.getCountry().isEmpty() ? "" : "-r" + locale.getCountry()));
        }
        Application app = start.get();
        // Replaying the list runs setApplicationLocales above, which sets relaunch; it is cleared
        // next because a new process has nothing to relaunch.
        if (!tags.isEmpty()) app.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags(tags));
        relaunch = false;
        return app;
    }
}
