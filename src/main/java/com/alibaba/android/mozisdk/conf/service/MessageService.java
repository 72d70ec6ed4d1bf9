package com.alibaba.android.mozisdk.conf.service;

import unnamed.SystemMessage;

/**
 * Hands the conference's system messages to the listeners registered with it.
 */
public interface MessageService {
    void addMessageListener(MessageListener listener);

    void removeMessageListener(MessageListener listener);

    interface MessageListener {
        void onSystemMessage(SystemMessage message);
    }
}
