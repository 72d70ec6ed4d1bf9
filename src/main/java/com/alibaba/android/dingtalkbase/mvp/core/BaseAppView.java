package com.alibaba.android.dingtalkbase.mvp.core;

import android.app.Activity;

/** The view side of an MVP pair: the screen a presenter draws on. */
public interface BaseAppView {

    Activity getActivity();
}
