package com.alibaba.android.user.profile.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the profile lists that shows one T; the row's buttons hand their taps to onClick. */
public class BaseProfileViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseProfileViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View view) {
    }
}
