package com.alibaba.android.dingtalkim.chatv2.plugin.top;

import com.alibaba.android.dingtalkbase.tools.MenuObject;

/**
 * A menu entry of the chat header, with the kind of entry it is (settings, call...) and what it
 * reads out to accessibility services.
 */
public class MenuObjectWrap extends MenuObject {
    public static final String TYPE_SETTING = "setting";
    public static final String TYPE_TEL = "tel";

    public String type;
    public String contentDescription;

    public MenuObjectWrap(int menuId, String title, String type) {
        super(menuId, title);
        this.type = type;
    }
}
