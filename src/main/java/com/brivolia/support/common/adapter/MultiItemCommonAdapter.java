/*
 * Subclass of CommonAdapter that overrides the per-position view type and holder creation in place
 * of the parent's single-layoutId inflation; the view type reads the item at the position first.
 */
package com.brivolia.support.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {
    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        throw new NullPointerException();
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw new NullPointerException();
    }
}
