// Stand-in for the recorder device SDK (com.android.dingersdk): what the SDK calls back with.
package com.android.dingersdk.nativeInterface;

public interface RecvMsgCallback {
    void EventCallback(int event, String msg);

    void MsgCallback(int cmd, int magic, String msg);

    void OnSendData(int event, byte[] msg, int msgLen);

    void LogCallback(String msg);
}
