/*
 * Stand-in for the Pangle/CSJ ad SDK's TTLocation (com.bytedance.sdk.openadsdk), which no registry here serves: the
 * type the app's privacy controller returns (always null).
 */
package com.bytedance.sdk.openadsdk;

public class TTLocation {
}
