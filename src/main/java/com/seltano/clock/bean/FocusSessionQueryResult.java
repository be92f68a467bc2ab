/*
 * Result bean for a page of FocusSession objects, with a more-results flag, a next-cursor string
 * and an access scope string.
 */
package com.seltano.clock.bean;

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean;
import com.seltano.clock.focus.FocusSession;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FocusSessionQueryResult extends BaseBean {
    private boolean hasMore;

    /**
     * Nullable and unchecked, unlike accessScope, so null is stored as given.
     */
    private String nextCursor;

    /**
     * Null until setSessions runs.
     */
    private List<FocusSession> sessions;

    /**
     * Starts as "TODAY" and can never become null, because the setter rejects null through a
     * Kotlin not-null check that throws.
     */
    private String accessScope = "TODAY";

    public FocusSessionQueryResult() {
        super(0, null, 3, null);
    }

    public final String getAccessScope() {
        return this.accessScope;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final String getNextCursor() {
        return this.nextCursor;
    }

    public final List<FocusSession> getSessions() {
        return this.sessions;
    }

    public final void setAccessScope(String accessScope) {
        Intrinsics.checkNotNullParameter(accessScope, "<set-?>");
        this.accessScope = accessScope;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public final void setSessions(List<FocusSession> sessions) {
        this.sessions = sessions;
    }
}
