package com.alibaba.android.mozisdk.conf;

/**
 * The kinds of conference: a call or meeting on video, one held for a group chat, one of several
 * parties called together, and a live broadcast.
 */
public enum ConfType {
    VideoConf,
    GroupConf,
    MultiPartyConf,
    LiveConf;

    /** The kind of the name; null for an unknown or null name. */
    public static ConfType parse(String name) {
        for (ConfType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
