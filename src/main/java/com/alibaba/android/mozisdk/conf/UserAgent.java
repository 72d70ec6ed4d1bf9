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
}
