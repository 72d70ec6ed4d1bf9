package com.alibaba.android.dingtalkim.base.session;

import com.alibaba.wukong.im.Conversation;

import java.util.List;

/**
 * Told what a session list shows each time it loads.
 */
public interface SessionListener {
    void onSessionsLoaded(List<Conversation> conversations);
}
