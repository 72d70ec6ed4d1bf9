/*
 * Handles the result of updating the group avatar after removal and ends the chain that begins in
 * RemoveAvatarClickListener. On success it sets the settings screen avatar view to the default
 * icon when one was known, or else to the icon returned by the server. Both success and failure
 * close the loading dialog, and a failure also shows the error.
 */
package com.alibaba.android.dingtalkim.activities;

import android.text.TextUtils;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.GroupIconObject;

import unnamed.ActivityUtils;

/**
 * @Description: 群头像更新回调
 */
public class GroupIconUploadCallback implements Callback<GroupIconObject> {

    private static transient ISurgeon $surgeonFlag;

    public final AvatarUpdateCallback updateCallback;

    public GroupIconUploadCallback(AvatarUpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    @Override
    public void onSuccess(GroupIconObject data) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "741583262")) {
            surgeon.surgeon$dispatch("741583262", new Object[]{this, data});
            return;
        }
        // The default icon captured by the menu listener takes precedence over the server's
        // returned icon.
        if(!TextUtils.isEmpty(updateCallback.removeListener.menuListener.defaultIcon)){
            ConversationSettingsActivity.getGroupAvatarView(updateCallback.removeListener.menuListener.editListener.activity).setAvatar(null,
                    updateCallback.removeListener.menuListener.defaultIcon);
        }else if (data != null) {
            ConversationSettingsActivity.getGroupAvatarView(updateCallback.removeListener.menuListener.editListener.activity).setAvatar(null,
                    data.groupIcon);
        }
        // The loading dialog is closed last, after the view is updated.
        updateCallback.removeListener.menuListener.editListener.activity.dismissLoadingDialog();
    }

    @Override
    public void onException(String code, String reason) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1849024204")) {
            surgeon.surgeon$dispatch("1849024204", new Object[]{this, code, reason});
            return;
        }
        // On failure the loading dialog is closed first, then the error code and reason are shown.
        updateCallback.removeListener.menuListener.editListener.activity.dismissLoadingDialog();
        ActivityUtils.showError(code, reason);
    }

    @Override
    public void onProgress(GroupIconObject data, int progress) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-156525545")) {
            surgeon.surgeon$dispatch("-156525545", new Object[]{this, data, progress});
        }
    }

}
