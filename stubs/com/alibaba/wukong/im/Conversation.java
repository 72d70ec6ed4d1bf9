// Stands in for the IM SDK's conversation (com.alibaba.wukong.im): a chat the user takes part in.
package com.alibaba.wukong.im;

import java.util.Map;
import java.io.Serializable;

public interface Conversation extends Serializable {

    String conversationId();

    String title();

    /** The group's icon (media id or url); null for none. */
    default String groupIcon() {
        return null;
    }

    /** The server-side extension value under key; null if none. */
    String extension(String key);

    Map<String, String> extension();

    /** Values this device keeps on the conversation. */
    Map<String, String> localExtras();

    void updateLocalExtras(String key, String value);

    /** The conversation's picture (a media id or URL); null if none. */
    String icon();
}
