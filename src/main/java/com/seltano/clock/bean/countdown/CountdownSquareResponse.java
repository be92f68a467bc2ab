/*
 * Paged response bean for a list of countdown square items and their categories, mapped by Gson
 * with fallback key names.
 */
package com.seltano.clock.bean.countdown;

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class CountdownSquareResponse extends BaseBean {
    /**
     * On read, Gson fills this from "categories" or either alternate key, but on write it emits
     * only "categories"; if several of these keys appear, the last one read wins.
     */
    @SerializedName(alternate = {"categoryList", "tabs"}, value = "categories")
    private List<String> categories;

    @SerializedName(alternate = {"list", "records", "rows"}, value = "items")
    private List<CountdownSquareItem> items;

    private int total;

    /**
     * page and total have no alternate names; page falls back to 1 when its key is absent, because
     * Gson runs the no-argument constructor and its field initializers.
     */
    private int page = 1;

    /**
     * Defaults to 20, so {} yields 20 while {"limit":50} yields 50.
     */
    @SerializedName(alternate = {"size", "limit"}, value = "pageSize")
    private int pageSize = 20;

    public CountdownSquareResponse() {
        super(0, null, 3, null);
    }

    public final List<String> getCategories() {
        return this.categories;
    }

    public final List<CountdownSquareItem> getItems() {
        return this.items;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public final void setItems(List<CountdownSquareItem> items) {
        this.items = items;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
