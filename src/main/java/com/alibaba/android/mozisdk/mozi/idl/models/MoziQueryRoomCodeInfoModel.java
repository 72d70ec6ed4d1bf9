package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * Asks the conference server for a conference's room code and dial-in facts.
 */
public final class MoziQueryRoomCodeInfoModel {
    public String conferenceId;
}
