/*
 * Stand-in for the Sigmob ad SDK's AdInfo (com.windmill.sdk.models), which no registry here serves: which placement an
 * ad callback is about.
 */
package com.windmill.sdk.models;

public class AdInfo {
    private final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "AdInfo{placementId=" + placementId + "}";
    }
}
