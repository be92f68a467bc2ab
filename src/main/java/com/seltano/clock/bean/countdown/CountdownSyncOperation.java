package com.seltano.clock.bean.countdown;

import obrora.aw;
import obrora.bw;

/**
 * Declaration order fixes ordinal() and values() order. Inserting or reordering constants changes
 * both.
 */
public enum CountdownSyncOperation {
    UPSERT,
    DELETE,
    ;

    private static final aw ENTRIES = bw.a(values());

    public static aw getEntries() {
        return ENTRIES;
    }
}
