/*
 * View holder that inflates a layout into a new item view and keeps the context, that root view
 * and an initially empty SparseArray named views.
 */
package com.brivolia.support.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public SparseArray views;
    public View rootView;

    public CommonViewHolder(Context context, View itemView, ViewGroup parent) {
        super(itemView);
        this.context = context;
        rootView = itemView;
        views = new SparseArray();
    }

    public static CommonViewHolder create(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false so that RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);

        return new CommonViewHolder(context, itemView, parent);
    }
}
