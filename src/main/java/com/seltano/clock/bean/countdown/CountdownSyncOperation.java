/*
 * Names the two sync operations, upsert and delete, and exposes them as an entries list in
 * declaration order.
 */
package com.seltano.clock.bean.countdown;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CountdownSyncOperation {
    UPSERT,
    DELETE,
    ;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
