package com.alibaba.android.user.contact.organization.base;

import android.app.Activity;

import java.io.Serializable;

/** Builds the rows of a contact list; handed to the list screen in its extras. */
public interface BaseViewHolderFactoryInterface extends Serializable {
    BaseContactViewHolder createViewHolder(int viewType, Activity activity, ViewHolderContext viewParent);
}
