/*
 * Result bean holding a share id and a creation time, both kept as strings.
 */
package com.seltano.clock.bean;

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean;

import kotlin.jvm.internal.Intrinsics;

public final class FocusShareCreateResult extends BaseBean {
    /**
     * Both string fields start non-null, and their setters throw on null through Kotlin's not-null
     * parameter check, so the getters never return null.
     */
    private String shareId = "";

    private String createdAt = "";

    public FocusShareCreateResult() {
        super(0, null, 3, null);
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final String getShareId() {
        return shareId;
    }

    public final void setCreatedAt(String createdAt) {
        Intrinsics.checkNotNullParameter(createdAt, "<set-?>");
        this.createdAt = createdAt;
    }

    public final void setShareId(String shareId) {
        Intrinsics.checkNotNullParameter(shareId, "<set-?>");
        this.shareId = shareId;
    }
}
