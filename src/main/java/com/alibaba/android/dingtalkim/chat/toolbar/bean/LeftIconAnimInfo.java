package com.alibaba.android.dingtalkim.chat.toolbar.bean;

/**
 * The animation of a toolbar entry's left icon (kept in the entry's "leftIconAnim" extension).
 */
public class LeftIconAnimInfo {
}
