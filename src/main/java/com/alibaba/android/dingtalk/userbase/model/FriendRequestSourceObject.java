package com.alibaba.android.dingtalk.userbase.model;

/** Where a friend request was made from. */
public class FriendRequestSourceObject {
}
