package com.alibaba.android.dingtalkui.insets;

/**
 * Follows the soft keyboard's show/hide animation: the offset it moves the page to, frame by frame.
 */
public interface KeyBoardListener {

    void onAnimStart(int targetOffset);

    void onAnimDoing(int targetOffset, int nowOffset);

    void onAnimEnd();
}
