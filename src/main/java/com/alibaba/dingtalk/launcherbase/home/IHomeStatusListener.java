package com.alibaba.dingtalk.launcherbase.home;

import android.view.ViewGroup;

/**
 * Told by the home layout when it switches between the home page (0) and the odyssey page (1).
 */
public interface IHomeStatusListener {

    void onOdysseyContainerInit(ViewGroup container);

    void onOdysseyTabContainerInit(ViewGroup container);

    void onHomePageChanged(int page);

    void onBeforeHomePageChanged(int fromPage, int toPage);

    void onSwitchProgress(int toPage, float progress);

    String getOdysseyCurrentTheme();
}
