package com.alibaba.android.mozisdk.conf.service.confrpc.object;

import unnamed.ConfSessionState;

/**
 * What the server answered to a conference creation; each member is added by the part whose
 * callers read it.
 */
public class CreateConfResultObject {
    public String roomId;
    public int amount;
    public String amountTips;
    /** How to enter the media room; null when the answer carried no token. */
    public ConfSessionState accessInfo;
    public String rtcMode;
    public Integer protocolVersion;
    public Object soundModel;
    /** Whether the members call each other (a mutual dial) rather than join a room. */
    public boolean mutualDial;
    /** The media engine the server chose for the conference. */
    public com.alibaba.android.mozisdk.EngineType engineType;
    /** The live stream of the conference and the address its input stream is pushed to (session). */
    public String liveUuid;
    public String inputStreamUrl;
    public Long flashTaskId;
}
