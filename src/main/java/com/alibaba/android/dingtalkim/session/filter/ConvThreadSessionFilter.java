package com.alibaba.android.dingtalkim.session.filter;

import android.text.TextUtils;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.wukong.im.Conversation;

import unnamed.ConversationUtils2;
import unnamed.ParentConversationUtils;
import unnamed.SessionListAdapter;

/**
 * Keeps the topic threads of the conversation the entrance thread hangs under: every conversation
 * with another parent, or none, is left out.
 */
public class ConvThreadSessionFilter extends BaseConversationFilter implements IMInterface.ConversationFilter {
    public final String entranceCid;

    public ConvThreadSessionFilter(String entranceCid) {
        this.entranceCid = entranceCid;
    }

    @Override
    public boolean isFilter(Conversation conversation, SessionListAdapter sessionListAdapter) {
        String parentCid = ConversationUtils2.getParentCid(entranceCid);
        return TextUtils.isEmpty(parentCid) || !parentCid.equals(ParentConversationUtils.getParentCid(conversation));
    }
}
