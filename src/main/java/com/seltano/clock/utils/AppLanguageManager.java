/*
 * Stores the chosen app language tag in a private shared-preferences file and applies it through
 * the AppCompatDelegate per-app locale API. setLanguage writes the tag and then applies it, and
 * applySavedLanguage re-applies whatever was last written. currentTag reports the tag now in
 * effect.
 */
package com.seltano.clock.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

import obrora.StringUtils;
import obrora.ArgChecks;

public final class AppLanguageManager {
    public static final String CHINESE = "zh-CN";
    public static final String ENGLISH = "en";
    private static final String KEY = "language_tag";
    public static final AppLanguageManager INSTANCE = new AppLanguageManager();
    private static final String PREFS = "app_language";

    private AppLanguageManager() {
    }

    public final void applySavedLanguage(Context context) {
        ArgChecks.checkNotNullParameter(context, "context");
        String string = context.getSharedPreferences(PREFS, 0).getString(KEY, null);
        // With no saved tag, the current application locales are left unchanged.
        if (string == null) {
            return;
        }
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(string));
    }

    public final String currentTag(Context context) {
        ArgChecks.checkNotNullParameter(context, "context");
        // Prefers the first application locale. With none set, or with a blank tag, it falls back
        // to the first locale of the resource configuration, for example en-US.
        Locale locale = AppCompatDelegate.getApplicationLocales().get(0);
        String nonBlankTag = null;
        String languageTag = locale != null ? locale.toLanguageTag() : null;
        if (languageTag != null) {
            if (!StringUtils.isBlank(languageTag)) {
                nonBlankTag = languageTag;
            }
            if (nonBlankTag != null) {
                return nonBlankTag;
            }
        }
        String languageTag2 = context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
        ArgChecks.checkExpressionNotNull(languageTag2, "toLanguageTag(...)");
        return languageTag2;
    }

    public final void setLanguage(Context context, String tag) {
        ArgChecks.checkNotNullParameter(context, "context");
        ArgChecks.checkNotNullParameter(tag, "tag");
        // apply() writes asynchronously, and the tag is saved before the locale change is made.
        context.getSharedPreferences(PREFS, 0).edit().putString(KEY, tag).apply();
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag));
    }
}
