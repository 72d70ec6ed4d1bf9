package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference's room code, dial-in number and share text.
 */
public final class MoziQueryRoomCodeInfoResultModel {
    public String roomCode;
    public String pstnNum;
    public String shareMsg;
}
