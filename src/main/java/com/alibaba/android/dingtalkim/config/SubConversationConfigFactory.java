/*
 * One shared instance turns a conversation's banned-feature list into a SubConvConfig. getConfig
 * parses on the calling thread and answers through the callback, either with the config or with an
 * error.
 */
package com.alibaba.android.dingtalkim.config;

import android.text.TextUtils;

import com.alibaba.wukong.im.Conversation;

import java.util.HashSet;
import java.util.Set;

import unnamed.SubConvConfig;

/**
 * The settings of sub-conversations, read from the conversation's "banned_features" extension
 * (feature ids separated by commas).
 */
public class SubConversationConfigFactory {
    public interface SubConversationConfigCallback {
        void onConfigUpdate(String conversationId, SubConvConfig config);

        void onException(String conversationId, String code, String reason);
    }

    private static final SubConversationConfigFactory INSTANCE = new SubConversationConfigFactory();

    public static SubConversationConfigFactory getInstance() {
        return INSTANCE;
    }

    public void getConfig(Conversation conversation, SubConversationConfigCallback callback) {
        Set<Integer> banned = new HashSet<>();
        // For example "3, 7" gives {3, 7}. A repeated id is kept once because the ids go into a
        // set.
        String value = conversation.extension("banned_features");
        // A missing or empty extension yields a config with nothing banned.
        if (!TextUtils.isEmpty(value)) {
            for (String part : value.split(",")) {
                try {
                    banned.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException e) {
                    // One id that is not a number, as in "3,x", ends the call with code "400" and
                    // no config, even if earlier ids parsed.
                    callback.onException(conversation.conversationId(), "400", "bad feature id " + part);
                    return;
                }
            }
        }
        callback.onConfigUpdate(conversation.conversationId(), new SubConvConfig(banned));
    }
}
