package com.alibaba.android.teleconf.chat.danmaku;

/**
 * Told of the danmaku that mention this user; handed to the list model.
 */
public interface ITeleDanmakuListener {
}
