/*
 * Result bean that splits submitted session ids into accepted and duplicated lists and carries a
 * server time in milliseconds, with getters and setters only.
 */
package com.seltano.clock.bean;

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean;

import java.util.List;

public final class FocusSessionBatchResult extends BaseBean {
    private List<String> acceptedSessionIds;

    private List<String> duplicatedSessionIds;

    /**
     * Stays 0 until set, so a zero value cannot be told apart from an unset one.
     */
    private long serverTimeMillis;

    /**
     * Passes fixed arguments to the BaseBean constructor, so each instance starts from the same
     * base state before its own fields are set.
     */
    public FocusSessionBatchResult() {
        super(0, null, 3, null);
    }

    public final List<String> getAcceptedSessionIds() {
        return acceptedSessionIds;
    }

    public final List<String> getDuplicatedSessionIds() {
        return duplicatedSessionIds;
    }

    public final long getServerTimeMillis() {
        return serverTimeMillis;
    }

    public final void setAcceptedSessionIds(List<String> acceptedSessionIds) {
        this.acceptedSessionIds = acceptedSessionIds;
    }

    public final void setDuplicatedSessionIds(List<String> duplicatedSessionIds) {
        this.duplicatedSessionIds = duplicatedSessionIds;
    }

    public final void setServerTimeMillis(long serverTimeMillis) {
        this.serverTimeMillis = serverTimeMillis;
    }
}
