package com.alibaba.android.teleconf.mozi.object;

/**
 * What the conference screens show of a member: who it is, the name and the avatar.
 */
public class McsUserInfo {
    public long uid;
    public String nick;
    public String avatarMediaId;

    public McsUserInfo() {
    }

    public McsUserInfo(long uid, String nick, String avatarMediaId) {
        this.uid = uid;
        this.nick = nick;
        this.avatarMediaId = avatarMediaId;
    }

    // part 11 (pre-join)
    public String getNick() {
        return nick;
    }
}
