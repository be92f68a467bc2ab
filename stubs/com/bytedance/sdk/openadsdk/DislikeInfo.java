/*
 * Stand-in for the Pangle/CSJ ad SDK's DislikeInfo (com.bytedance.sdk.openadsdk), which no registry here serves: the
 * reasons a user may give for hiding an ad (the placeholder ads offer none).
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords;

    DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }
}
