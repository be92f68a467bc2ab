/*
 * Stand-in for the Sigmob ad SDK's WMRewardInfo (com.windmill.sdk.reward), which no registry here serves: the custom
 * data is the options map of the request.
 */
package com.windmill.sdk.reward;

import java.util.Map;

public class WMRewardInfo {
    private final Map<String, Object> customData;

    WMRewardInfo(Map<String, Object> customData) {
        this.customData = customData;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    @Override
    public String toString() {
        return "WMRewardInfo{customData=" + customData + "}";
    }
}
