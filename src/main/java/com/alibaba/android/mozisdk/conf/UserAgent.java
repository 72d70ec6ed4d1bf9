package com.alibaba.android.mozisdk.conf;

/**
 * Who a conference member is: the user, the device the user joined on, and the member's entry in
 * the media room.
 */
public class UserAgent {
    public String userId;
    public String deviceId;
    public String userNick;
    public String participantId;
    /** The user's avatar as a media id (part 11). */
    public String avatarMediaId;

    // part 10 (controls)
    /** "pstn" for a member called by phone, "sip" for a room system, null for an app user. */
    public String userType;
    /** Whether the user is not of the conference's organisation. */
    public boolean external;

    public UserAgent() {
    }

    public UserAgent(String userId) {
        this.userId = userId;
    }

    public boolean isExternalUser() {
        return external;
    }

    public boolean isConfPstnUser() {
        return "pstn".equals(userType);
    }

    public boolean isSipUser() {
        return "sip".equals(userType);
    }
}
