package com.alibaba.android.dingtalk.userbase.model;

/** The answer to a friend request. */
public class FriendReplyObject {
}
