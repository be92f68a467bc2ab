package com.seltano.clock.focus;

import obrora.EnumEntries;
import obrora.EnumEntriesUtils;

public enum StatsRange {
    TODAY,
    WEEK,
    MONTH,
    ALL;

    /**
     * values() is wrapped once, so getEntries returns the same instance on every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
