package com.alibaba.android.dingtalk.userbase.repo

/** The signed-in user's basic info: uid, name and avatar. */
data class BaseUserInfo(val uid: Long, val nick: String?, val avatarMediaId: String?)
