package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziRoomCommandModel {
    public String conferenceId;
    /** 1 locks the conference, 2 unlocks it; other numbers are the other room commands. */
    public Integer commandType;
}
