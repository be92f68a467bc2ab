/*
 * Stand-in for the Pangle/CSJ ad SDK's FilterWord (com.bytedance.sdk.openadsdk), which no registry here serves: one
 * reason for hiding an ad. The placeholder ads offer none.
 */
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}
