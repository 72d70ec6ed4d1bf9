package com.alibaba.android.dingtalkbase.widgets.guide;

/** Told which button of a guide bubble was pressed. */
public interface OnGuideClickListener {
    void onCancelClick();

    void onNextClick();
}
