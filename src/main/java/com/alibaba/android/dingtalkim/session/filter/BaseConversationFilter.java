package com.alibaba.android.dingtalkim.session.filter;

import com.alibaba.wukong.im.Conversation;

import unnamed.SessionListAdapter;

/**
 * Decides which conversations a session list leaves out.
 */
public abstract class BaseConversationFilter {
    /** Whether the list leaves conversation out. */
    public abstract boolean isFilter(Conversation conversation, SessionListAdapter sessionListAdapter);
}
