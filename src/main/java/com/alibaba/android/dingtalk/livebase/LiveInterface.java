package com.alibaba.android.dingtalk.livebase;

import com.alibaba.wukong.im.Conversation;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * What the live-stream module offers the rest of the program. This base is used while no
 * implementation is registered: a group's live is not open to all members and nothing is changed.
 */
public class LiveInterface extends BaseIMPlugin {
    public LiveInterface() {
    }

    public static LiveInterface getInstance() {
        return ModuleManager.getInstance().getModule(LiveInterface.class);
    }

    public boolean isLiveOpenToAllMembers(Conversation conversation) {
        return false;
    }

    public boolean canAllMembersStartLive(Conversation conversation) {
        return false;
    }

    public void setGroupLiveAllMembers(Conversation conversation, boolean allMembers) {
    }
}
