package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.R;

/**
 * Builds the system messages that tell a conversation what was done to it.
 */
public class ConversationTools {
    private static final ConversationTools INSTANCE = new ConversationTools();

    /** What the message reports. */
    public enum BuildPurpose {
        createEnterprise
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
}
