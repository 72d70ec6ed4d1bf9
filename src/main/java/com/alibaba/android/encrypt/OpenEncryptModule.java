package com.alibaba.android.encrypt;

import com.alibaba.wukong.im.Conversation;

/**
 * The end-to-end encryption module: which conversations are encrypted.
 */
public final class OpenEncryptModule {

    private static final OpenEncryptModule INSTANCE = new OpenEncryptModule();

    public static OpenEncryptModule getInstance() {
        return INSTANCE;
    }

    /** No encryption module is installed, so no conversation is encrypted by it. */
    public boolean isEncryptConversation(Conversation conversation) {
        return false;
    }
}
