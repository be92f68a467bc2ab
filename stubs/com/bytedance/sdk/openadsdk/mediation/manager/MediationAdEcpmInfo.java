/*
 * Stand-in for the Pangle/CSJ mediation price info (com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo),
 * which no registry here serves.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String ecpm;

    MediationAdEcpmInfo(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }
}
