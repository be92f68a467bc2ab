package com.seltano.clock.bean.countdown;

import obrora.aw;
import obrora.bw;

public enum CountdownImagePurpose {
    COVER("cover"),
    BACKGROUND("background"),
    ;

    /**
     * The lowercase string each constant carries, e.g. "cover" for COVER. Use getValue where this
     * string is expected, because name() gives the uppercase form.
     */
    private final String value;
    CountdownImagePurpose(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Built once from values() when the class loads, so it keeps the declaration order.
     */
    private static final aw ENTRIES = bw.a(values());

    public static aw getEntries() {
        return ENTRIES;
    }
}
