// Stands in for the IM SDK's group nickname service (com.alibaba.wukong.im.impl), answered by the in-process IMServer.
package com.alibaba.wukong.im.impl;

import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.GroupNickService;

public class GroupNickServiceImpl implements GroupNickService {

    @Override
    public void getGroupNick(String conversationId, long openId, Callback<GroupNickObject> callback) {
        if (IMServer.getInstance().findConversation(conversationId) == null) {
            IMServer.fail(callback, IMServer.ERR_NOT_FOUND, "conversation not found");
            return;
        }
        IMServer.succeed(callback, IMServer.getInstance().findGroupNick(conversationId, openId));
    }

    @Override
    public void updateGroupNick(GroupNickObject groupNick, Callback<Void> callback) {
        if (groupNick == null || TextUtils.isEmpty(groupNick.getConversationId())) {
            IMServer.fail(callback, IMServer.ERR_PARAM, "no conversation");
            return;
        }
        if (IMServer.getInstance().findConversation(groupNick.getConversationId()) == null) {
            IMServer.fail(callback, IMServer.ERR_NOT_FOUND, "conversation not found");
            return;
        }
        IMServer.getInstance().putGroupNick(groupNick);
        IMServer.succeed(callback, null);
    }
}
