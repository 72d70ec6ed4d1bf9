package com.alibaba.android.dingtalk.openapi.home.extensionpoint;

import com.alibaba.android.dingtalk.extension.action.Iconfont;

/** The home menu extension point. */
public class EpHomeMenu {

    /** What a home menu entry shows: its icon and title. */
    public static class EpHomeMenuObject {
        public Iconfont iconfont;
        public String title;
    }
}
