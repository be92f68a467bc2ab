/*
 * Base RecyclerView adapter for a single item layout. Callers set items, layoutId and context
 * before use; every holder is inflated from layoutId, and binding each position is handed to the
 * subclass's bindItem with the item at that index.
 */
package com.brivolia.support.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    public List<T> items;
    public int layoutId;
    public Context context;

    public abstract void bindItem(CommonViewHolder holder, T item, int position);

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, final int position) {
        T item = items.get(position);
        bindItem(holder, item, position);
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CommonViewHolder.create(context, parent, layoutId);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 更新数据。
     */
    public void update(List<T> newItems) {
        if (newItems != null) {
            // A null list is ignored; otherwise items must be mutable, because it is cleared and
            // refilled in place before the whole list is redrawn.
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }
}
