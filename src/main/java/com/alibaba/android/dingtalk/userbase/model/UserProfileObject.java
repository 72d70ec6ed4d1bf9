package com.alibaba.android.dingtalk.userbase.model;

import java.util.Map;

/** A user's profile. */
public class UserProfileObject {
    public long uid;
    public String nick;
    public String alias;
    public String avatarMediaId;
    /** Extra profile values by key, e.g. "bind_device". */
    public Map<String, String> extensionMap;

    /** The name to show: the nick. */
    public String getNickV2() {
        return nick;
    }
}
