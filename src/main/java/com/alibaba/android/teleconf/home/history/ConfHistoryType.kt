package com.alibaba.android.teleconf.home.history

/** Which past records the conference home lists: all, only 1:1 calls, or only conferences. */
enum class ConfHistoryType {
    ALL,
    CALL,
    CONF
}
