/*
 * Base holder for combined-card rows, where each subclass shows one CombinedItem type by filling
 * its view in bind.
 */
package com.alibaba.android.dingtalkim.adapters.combinedholder.senderview.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.CombinedItem;

public abstract class BaseViewHolder<T extends CombinedItem> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }


    public abstract void bind(T item);

}
