/*
 * Stand-in for the Pangle/CSJ mediation ad request (com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot), which no
 * registry here serves: keeps the extras the app sets.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    private final Map<String, Object> extraObjects = new HashMap<>();

    private MediationAdSlot() {
    }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setExtraObject(String key, Object value) {
            slot.extraObjects.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
