// Stands in for the IM SDK's (com.alibaba.wukong) acknowledgement of a sync package: the handler confirms it (success) or not.
package com.alibaba.wukong.sync;

public class SyncAck {
    private final String mTag;
    private final int mPushType;
    private final long mPushTimestamp;
    private final long mReceiveTimestamp;
    private final int mReconnectType;
    private int mXpnState;
    private volatile Boolean mResult;
    private volatile String mFailReason;

    public SyncAck(String tag, int pushType, long pushTimestamp, long receiveTimestamp, int reconnectType) {
        mTag = tag;
        mPushType = pushType;
        mPushTimestamp = pushTimestamp;
        mReceiveTimestamp = receiveTimestamp;
        mReconnectType = reconnectType;
    }

    public void success() {
        mResult = Boolean.TRUE;
    }

    public void failed(String reason) {
        mResult = Boolean.FALSE;
        mFailReason = reason;
    }

    public String getFailReason() {
        return mFailReason;
    }

    /** null until the handler answers. */
    public Boolean getResult() {
        return mResult;
    }

    public String getTag() {
        return mTag;
    }

    public int getPushType() {
        return mPushType;
    }

    public long getPushTimestamp() {
        return mPushTimestamp;
    }

    public long getReceiveTimestamp() {
        return mReceiveTimestamp;
    }

    public int getReconnectType() {
        return mReconnectType;
    }

    /** 1 while the push came through the vendor push channel (XPN). */
    public int getXpnState() {
        return mXpnState;
    }

    public void setXpnState(int xpnState) {
        mXpnState = xpnState;
    }
}
