// Stands in for a phone maker's system call service (CallKit) SDK: how the service answers a reported call.
package com.voip.service;

public interface ServerCallBack {
    void onServerReady();

    void onServerFail();

    void onServerConnecting();
}
