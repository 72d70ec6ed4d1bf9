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
    /** The user's avatar as a media id. */
    public String avatarMediaId;

    // controls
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

    // member list
    /** The member's own nick when the conference shows another (e.g. a nick changed in the conference). */
    public String originNick;

    /** The nick to show. */
    public String getDisplayNick(android.content.Context context) {
        return userNick;
    }

    /** The member's own nick to show. */
    public String getDisplayOriginNick(android.content.Context context) {
        return originNick;
    }
}
