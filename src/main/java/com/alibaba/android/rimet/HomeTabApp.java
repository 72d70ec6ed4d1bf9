package com.alibaba.android.rimet;

import android.text.TextUtils;

import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;

import unnamed.TabButtonStyle;

/**
 * An app seated on the home: in the tab row ("tab") or in the "more" sheet ("more"). Its page
 * opens through its Navigator URL when it has one.
 */
public class HomeTabApp implements IHomeTabApp {
    public final String appId;
    public final String name;
    public final String seatType;
    public final String order;
    public final String url;
    public final TabButtonStyle style;

    public HomeTabApp(String appId, String name, String seatType, int order, String url) {
        this.appId = appId;
        this.name = name;
        this.seatType = seatType;
        this.order = String.valueOf(order);
        this.url = url;
        this.style = new TabButtonStyle(TextUtils.isEmpty(name) ? "" : name.substring(0, 1), null);
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(name);
    }

    @Override
    public String getContainerAppId() {
        // apps seated in the "more" sheet sit in its "more" container; tab apps in none
        return "more".equals(seatType) ? "more" : null;
    }

    @Override
    public String getSeatType() {
        return seatType;
    }

    @Override
    public String getOrder() {
        return order;
    }

    @Override
    public TabButtonStyle getTabButtonStyle() {
        return style;
    }
}
