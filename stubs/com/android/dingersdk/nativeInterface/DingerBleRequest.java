// Stand-in for the recorder device SDK (com.android.dingersdk): an encoded request and its msgId.
package com.android.dingersdk.nativeInterface;

public class DingerBleRequest {
    public int msgId;
    public byte[] reqData;

    public DingerBleRequest(int msgId, byte[] reqData) {
        this.msgId = msgId;
        this.reqData = reqData;
    }
}
