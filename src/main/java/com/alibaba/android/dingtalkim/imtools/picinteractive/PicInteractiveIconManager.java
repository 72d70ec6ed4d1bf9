package com.alibaba.android.dingtalkim.imtools.picinteractive;

/**
 * The icons shown on pictures of the chat list that the user can interact with (e.g. answer with
 * an emotion); one per chat page.
 */
public class PicInteractiveIconManager {
}
