package com.alibaba.android.flash.home.guide;

/** An entry of the flash home's more sheet that opens a page: its title and address. */
public class FlashGuideMenuItemData {
    private final String title;
    private final String jumpUrl;

    public FlashGuideMenuItemData(String title, String jumpUrl) {
        this.title = title;
        this.jumpUrl = jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
