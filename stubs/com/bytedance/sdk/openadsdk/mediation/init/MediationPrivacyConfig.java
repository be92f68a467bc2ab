/*
 * Stand-in for the Pangle/CSJ mediation privacy settings (com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig),
 * which no registry here serves. The app subclasses it to limit personal ads; the stand-in asks for nothing.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {
}
