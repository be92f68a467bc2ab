/*
 * Stand-in for the Pangle/CSJ mediation manager of a splash ad
 * (com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager), which no registry here serves.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationSplashManager extends MediationBaseManager {
    public MediationSplashManager(Runnable onDestroy) {
        super(onDestroy);
    }
}
