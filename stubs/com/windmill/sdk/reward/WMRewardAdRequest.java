/*
 * Stand-in for the Sigmob ad SDK's WMRewardAdRequest (com.windmill.sdk.reward), which no registry here serves.
 */
package com.windmill.sdk.reward;

import java.util.Map;

public class WMRewardAdRequest {
    final String placementId;
    final Map<String, Object> options;

    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.options = options;
    }
}
