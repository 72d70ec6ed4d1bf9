package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;

/**
 * A user's profile with its organisation details.
 */
public class UserProfileExtensionObject {
    public long uid;

    public static UserProfileExtensionObject fromIdl(UserProfileExtensionModel model) {
        if (model == null) {
            return null;
        }
        UserProfileExtensionObject object = new UserProfileExtensionObject();
        object.uid = model.uid == null ? 0L : model.uid;
        return object;
    }
}
