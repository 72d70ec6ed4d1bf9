// Stands in for the IM SDK's (com.alibaba.wukong) long-connection state listener.
package com.alibaba.wukong;

public interface ConnectionListener {
    void onStartConnect();

    void onConnected();

    void onDisconnected(String reason);

    void onNetworkConnected();
}
