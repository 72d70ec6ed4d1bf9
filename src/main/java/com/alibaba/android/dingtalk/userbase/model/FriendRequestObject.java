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
    public CardProfileObject card;
    public String currentUserSubDomain;
    public String friendAlias;
    public FriendReplyObject friendReplyObject;
    public FriendRequestSourceObject friendRequestSourceObject;
    public boolean isHide;
    public boolean isRead;
    public boolean isSendCard;
    public String keyword;
    public String mobile;
    public int mobileSource;
    public String riskTips;
    public boolean showMobile;
    public FriendRequestSource source;
    public String stateCode;
    public String uidCipher;
    public String uidEnc;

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
