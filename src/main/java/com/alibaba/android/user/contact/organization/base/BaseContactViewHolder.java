package com.alibaba.android.user.contact.organization.base;

import android.app.Activity;
import android.view.View;

/** A row of a contact list: its layout and the views it finds in it. */
public abstract class BaseContactViewHolder {
    public final Activity activity;

    public BaseContactViewHolder(Activity activity) {
        this.activity = activity;
    }

    public abstract int getLayoutId();

    public abstract void initViews(View convertView);
}
