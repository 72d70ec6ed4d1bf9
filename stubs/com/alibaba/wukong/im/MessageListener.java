// Stands in for the IM SDK's (com.alibaba.wukong.im) message listener: told the messages that arrived and how (plain sync, reconnect, through the vendor push channel).
package com.alibaba.wukong.im;

import java.util.List;

public interface MessageListener {
    enum DataType {
        SYNC, SYNC_XPN, RECONNECT, RECONNECT_XPN
    }

    void onAdded(List<Message> messages, DataType type);
}
