/*
 * Wraps one FriendObject so it can be passed to the choose control's toggle.
 */
package com.alibaba.android.user.contact.org.model;

import com.alibaba.android.dingtalk.userbase.model.FriendObject;

/** One pickable person. */
public class SelectModel {
    public final FriendObject friend;

    public SelectModel(FriendObject friend) {
        this.friend = friend;
    }
}
