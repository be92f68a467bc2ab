/*
 * Stand-in for the Pangle/CSJ mediation manager of a loaded ad (com.bytedance.sdk.openadsdk.mediation.manager), which
 * no registry here serves: a placeholder ad earns nothing (ecpm "0"); destroy releases the ad, which then calls back
 * no more.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final Runnable onDestroy;

    public MediationBaseManager(Runnable onDestroy) {
        this.onDestroy = onDestroy;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo("0");
    }

    public void destroy() {
        onDestroy.run();
    }
}
