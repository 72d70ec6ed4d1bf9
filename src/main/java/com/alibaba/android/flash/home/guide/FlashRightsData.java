package com.alibaba.android.flash.home.guide;

/** The user's minutes rights entry on the home title: its title, icons and the page it opens. */
public class FlashRightsData {
    public String title;
    public String jumpUrl;
    public String iconLightUrl;
    public String iconDarkUrl;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }
}
