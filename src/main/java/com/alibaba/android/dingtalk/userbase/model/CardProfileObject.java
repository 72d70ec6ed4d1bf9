package com.alibaba.android.dingtalk.userbase.model;

/** The card profile sent with a friend request. */
public class CardProfileObject {
}
