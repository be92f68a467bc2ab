/*
 * Enumerates two image purposes, each paired with a lowercase string returned by getValue, and
 * exposes the constants through an entries list built once from values().
 */
package com.seltano.clock.bean.countdown;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CountdownImagePurpose {
    COVER("cover"),
    BACKGROUND("background"),
    ;

    private final String value;
    CountdownImagePurpose(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
