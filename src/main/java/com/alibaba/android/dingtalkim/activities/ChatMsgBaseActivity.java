package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalkim.IMBaseActivity;

/**
 * The base of the chat pages: what the page's input helpers ask of it.
 */
public abstract class ChatMsgBaseActivity extends IMBaseActivity {
    /** Jumps the list to the message of the conversation cid (highlighted or not). */
    public abstract void checkLoadToAnchor(String cid, long messageId, boolean highlight);
}
