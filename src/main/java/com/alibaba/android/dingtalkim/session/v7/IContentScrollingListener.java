package com.alibaba.android.dingtalkim.session.v7;

/**
 * Told when a session list scrolls, by dy pixels.
 */
public interface IContentScrollingListener {
    void onContentScrolled(int dy);
}
