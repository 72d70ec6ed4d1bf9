package com.alibaba.android.user.contact.activities.presenter;

import com.alibaba.android.dingtalk.userbase.model.FriendObject;

import java.util.List;

/** The connection picker's view. */
public interface SelectConnectionContract {
    interface View {
        /** Appends one page of connections. */
        void showConnectionData(List<FriendObject> list);

        void noMoreData();
    }
}
