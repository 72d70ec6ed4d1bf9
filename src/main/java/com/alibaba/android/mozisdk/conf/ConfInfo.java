package com.alibaba.android.mozisdk.conf;

/**
 * What the conference server told of one conference; each member is added by the part whose callers
 * need it.
 */
public class ConfInfo {
    // part 10
    private final String roomCode;

    public ConfInfo(String roomCode) {
        this.roomCode = roomCode;
    }

    /** The code others join the conference with; empty or null when the server gave none. */
    public String getRoomCode() {
        return roomCode;
    }
}
