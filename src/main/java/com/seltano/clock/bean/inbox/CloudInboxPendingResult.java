/*
 * Gson response body that adds a message list to the shared BaseBean fields.
 */
package com.seltano.clock.bean.inbox;

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class CloudInboxPendingResult extends BaseBean {

    /**
     * The list is filled from whichever of the JSON keys items, list or messages is present, so
     * all three server shapes map to one field.
     */
    @SerializedName(alternate = {"list", "messages"}, value = "items")
    private List<CloudInboxMessage> items;

    public CloudInboxPendingResult() {
        super(0, null, 3, null);
    }

    public final List<CloudInboxMessage> getItems() {
        return items;
    }

    public final void setItems(List<CloudInboxMessage> items) {
        this.items = items;
    }
}
