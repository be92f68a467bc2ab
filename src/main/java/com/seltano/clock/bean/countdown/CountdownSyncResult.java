/*
 * Sync response bean that carries accepted change ids, conflicts, category and event records, one
 * settings record, a sync token, a more-results flag and a server time. All fields are plain
 * mutable values with no checks and no defaults beyond Java's own, so each list and object is null
 * until set.
 */
package com.seltano.clock.bean.countdown;

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean;

import java.util.List;

public final class CountdownSyncResult extends BaseBean {
    /**
     * A null list means nothing was stored, which readers must handle separately from an empty
     * list.
     */
    private List<String> acceptedChangeIds;

    private List<CountdownCategoryRecord> categories;

    private List<CountdownSyncConflict> conflicts;

    private List<CountdownEventRecord> events;

    /**
     * The primitive fields start at false and 0 and cannot be null, unlike the object fields
     * around them.
     */
    private boolean hasMore;

    private long serverTimeMillis;

    private CountdownSettingsRecord settings;

    /**
     * Stored as given, with no not-null check, unlike the Kotlin-checked string setters in the
     * focus share beans.
     */
    private String syncToken;

    public CountdownSyncResult() {
        super(0, null, 3, null);
    }

    public final List<String> getAcceptedChangeIds() {
        return this.acceptedChangeIds;
    }

    public final List<CountdownCategoryRecord> getCategories() {
        return this.categories;
    }

    public final List<CountdownSyncConflict> getConflicts() {
        return this.conflicts;
    }

    public final List<CountdownEventRecord> getEvents() {
        return this.events;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final long getServerTimeMillis() {
        return this.serverTimeMillis;
    }

    public final CountdownSettingsRecord getSettings() {
        return this.settings;
    }

    public final String getSyncToken() {
        return this.syncToken;
    }

    public final void setAcceptedChangeIds(List<String> acceptedChangeIds) {
        this.acceptedChangeIds = acceptedChangeIds;
    }

    public final void setCategories(List<CountdownCategoryRecord> categories) {
        this.categories = categories;
    }

    public final void setConflicts(List<CountdownSyncConflict> conflicts) {
        this.conflicts = conflicts;
    }

    public final void setEvents(List<CountdownEventRecord> events) {
        this.events = events;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final void setServerTimeMillis(long serverTimeMillis) {
        this.serverTimeMillis = serverTimeMillis;
    }

    public final void setSettings(CountdownSettingsRecord countdownSettingsRecord) {
        this.settings = countdownSettingsRecord;
    }

    public final void setSyncToken(String syncToken) {
        this.syncToken = syncToken;
    }
}
