/*
 * Lists four statistics time ranges and exposes them through one EnumEntries list built once from
 * values().
 */
package com.seltano.clock.focus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StatsRange {
    TODAY,
    WEEK,
    MONTH,
    ALL;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
