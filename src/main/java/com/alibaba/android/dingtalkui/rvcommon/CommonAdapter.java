/*
 * A RecyclerView adapter that inflates each row from the layout that getLayoutId gives for its
 * view type. The subclass's createViewHolder wraps that view in a holder. onBindViewHolder gives
 * the holder the data element at that position. The list is held by reference, so changes made to
 * it appear after the adapter is notified.
 */
package com.alibaba.android.dingtalkui.rvcommon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over a data list: each row is inflated from getLayoutId and bound by its holder.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonAdapter.ViewHolder<T>> {
    public final List<T> data;

    public CommonAdapter(List<T> data) {
        this.data = data;
    }

    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item, int position);
    }

    public abstract int getLayoutId(int viewType);

    public abstract ViewHolder<T> createViewHolder(View item, int viewType);

    @NonNull
    @Override
    public ViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params, and attach is false because RecyclerView adds
        // the row itself.
        View item = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(item, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<T> holder, int position) {
        // The holder gets the position as well, for rows that depend on their place.
        holder.bind(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and data.get is never reached.
        return data == null ? 0 : data.size();
    }
}
