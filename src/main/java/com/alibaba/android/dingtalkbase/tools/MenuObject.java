package com.alibaba.android.dingtalkbase.tools;

/**
 * One entry of a menu: its id and the text it shows.
 */
public class MenuObject {
    public int menuId;
    public String title;
    /** The icon shown for the entry, if it has one. */
    public android.graphics.drawable.Drawable icon;

    public MenuObject(int menuId, String title) {
        this.menuId = menuId;
        this.title = title;
    }
}
