/*
 * Stand-in for the Pangle/CSJ ad SDK's privacy controller (com.bytedance.sdk.openadsdk.TTCustomController), which no
 * registry here serves. The app subclasses it to deny every device-data query; the stand-in asks for none.
 */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
