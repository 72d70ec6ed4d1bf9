package com.alibaba.android.teleconf.mozi;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;

import java.util.List;

/**
 * Told whom the user picked to invite.
 */
public interface ConfInviteCallback {
    void onResult(@NonNull InviteResult inviteResult);

    /** The users picked; empty when the picker was left. */
    class InviteResult {
        public List<UserIdentityObject> users;

        public InviteResult(List<UserIdentityObject> users) {
            this.users = users;
        }
    }
}
