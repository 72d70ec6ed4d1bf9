package com.alibaba.android.user.namecard.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the name-card lists: binds one item of type T to its row view.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data);

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    /** Sets the text on the view, when there is one. */
    public void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
