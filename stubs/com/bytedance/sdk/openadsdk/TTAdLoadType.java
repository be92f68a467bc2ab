/*
 * Stand-in for the Pangle/CSJ ad SDK's TTAdLoadType (com.bytedance.sdk.openadsdk), which no registry here serves.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
