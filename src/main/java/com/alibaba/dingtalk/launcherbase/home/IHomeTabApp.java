package com.alibaba.dingtalk.launcherbase.home;

import unnamed.TabButtonStyle;

/**
 * An app seated in the home's bottom tabs or in its "more" sheet.
 */
public interface IHomeTabApp {

    String getAppId();

    String getName();

    boolean isValid();

    String getContainerAppId();

    String getSeatType();

    String getOrder();

    TabButtonStyle getTabButtonStyle();
}
