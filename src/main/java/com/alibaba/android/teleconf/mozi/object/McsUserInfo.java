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

    // pre-join
    public String getNick() {
        return nick;
    }

    // member list
    public String getAvatar() {
        return avatarMediaId;
    }

    /** The nick as it may be shown. */
    public String getSensitiveNick() {
        return nick;
    }

    /** Whether this is the user of the id. */
    public boolean isEqual(String userId) {
        return userId != null && userId.equals(String.valueOf(uid));
    }
}
