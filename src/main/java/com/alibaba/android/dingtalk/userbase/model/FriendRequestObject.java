package com.alibaba.android.dingtalk.userbase.model;

/** A friend request; the source says where it was made from. */
public class FriendRequestObject {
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
