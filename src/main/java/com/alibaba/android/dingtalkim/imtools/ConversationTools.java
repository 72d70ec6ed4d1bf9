package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;

import java.util.List;
import com.alibaba.wukong.Callback;

import unnamed.AppContextHolder;
import unnamed.R;

/**
 * Builds the system messages that tell a conversation what was done to it.
 */
public class ConversationTools {
    private static final ConversationTools INSTANCE = new ConversationTools();

    /** What the message reports. */
    public enum BuildPurpose {
        createEnterprise,
        removeGroupAvatar,
        transmitConversation
    }

    public static ConversationTools getInstance() {
        return INSTANCE;
    }

    /** The first message of a new group: who was brought in. */
    public Message buildIntroMessage(List<UserProfileObject> members, BuildPurpose purpose) {
        String names = IMInterface.getInstance().formatMemberNames(members, false);
        String text = AppContextHolder.getInstance().getContext().getString(R.string.dt_im_intro_group_created, names);
        return IMEngine.getIMService(MessageBuilder.class).buildTextMessage(text);
    }

    /** The system message of conversation cid that reports purpose done by the user uid (of org orgId). */
    public void buildMessage(String cid, long orgId, long uid, List<Long> uids, BuildPurpose purpose, Callback<Message> callback) {
        String text;
        if (purpose == BuildPurpose.removeGroupAvatar) {
            text = AppContextHolder.getInstance().getContext().getString(R.string.dt_im_group_icon_removed);
        } else {
            callback.onException("unsupported", "no message for " + purpose);
            return;
        }
        callback.onSuccess(IMEngine.getIMService(MessageBuilder.class).buildTextMessage(text));
    }

    // group owner settings
    /** The system message of conversation cid (scene: group or not) that reports purpose done by user. */
    public void buildSystemMessageAsync(String cid, int scene, UserProfileObject user, List<Long> uids, BuildPurpose purpose, Callback<Message> callback) {
        if (purpose != BuildPurpose.transmitConversation) {
            callback.onException("unsupported", "no message for " + purpose);
            return;
        }
        String name = user == null || user.nick == null ? "" : user.nick;
        String text = AppContextHolder.getInstance().getContext().getString(R.string.dt_im_group_owner_transferred, name);
        callback.onSuccess(IMEngine.getIMService(MessageBuilder.class).buildTextMessage(text));
    }
}
