package com.alibaba.dingtalk.telebase.models;

/**
 * What the join-by-room-code page is opened with.
 */
public class NavToJoinConfRoomCodeParams {
    // plugin
    /** The source of a join made without signing in. */
    public static final String SOURCE_NO_LOGIN = "no_login";
    public String roomCode;
    public String source;
}
