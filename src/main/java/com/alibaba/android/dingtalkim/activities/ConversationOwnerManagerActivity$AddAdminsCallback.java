/*
 * Finishes the add or remove admin request started on the owner settings screen, and the loading
 * dialog closes either way. Success logs the uids and reloads the admin section; failure shows an
 * error toast.
 */
package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.wukong.Callback;

import java.util.List;

import unnamed.ActivityUtils;
import unnamed.Logger2;

/** Ends a change of the group's admins on the owner settings screen: the admins are shown again, or the failure. */
public class ConversationOwnerManagerActivity$AddAdminsCallback implements Callback<Void> {
    private final ConversationOwnerManagerActivity activity;
    /**
     * Chooses only the log wording, "added" or "removed".
     */
    private final boolean isAdd;
    private final List<Long> uids;
    private final List<UserProfileObject> profiles;

    public ConversationOwnerManagerActivity$AddAdminsCallback(ConversationOwnerManagerActivity activity, boolean isAdd,
                                                              List<Long> uids, List<UserProfileObject> profiles) {
        this.activity = activity;
        this.isAdd = isAdd;
        this.uids = uids;
        this.profiles = profiles;
    }

    @Override
    public void onSuccess(Void result) {
        activity.dismissLoadingDialog();
        // For example, isAdd true with uids [5, 9] logs "added group admins [5, 9]".
        Logger2.log("ConversationOwnerManagerActivity", (isAdd ? "added" : "removed") + " group admins " + uids);
        activity.setupGroupAdmins();
    }

    @Override
    public void onException(String code, String reason) {
        activity.dismissLoadingDialog();
        // On failure the admin section is not reloaded; only the toast tells the user.
        ActivityUtils.showErrorToast(code, reason);
    }
}
