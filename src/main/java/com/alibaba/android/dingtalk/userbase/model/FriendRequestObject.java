package com.alibaba.android.dingtalk.userbase.model;

/** A friend request; the source says where it was made from. */
public class FriendRequestObject {
    /** Who asked. */
    public long uid;
    /** Who was asked. */
    public long friendUid;
    /** The greeting sent with the request. */
    public String remark;
    public FriendRequestStatus status;
    /** When the request was sent or last answered (ms). */
    public long modifyAt;
    /** The profile of the user who asked, once known. */
    public UserProfileObject userProfileObject;

    public enum FriendRequestStatus {
        WAITING,
        ACCEPTED
    }

    public enum FriendRequestSource {
        CONVERSATION(1),
        CONVERSATION_MSG_BOX_MEMBER_CLICK(2);

        private final int value;

        FriendRequestSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
