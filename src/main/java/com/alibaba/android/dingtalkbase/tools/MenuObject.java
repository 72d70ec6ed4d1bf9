package com.alibaba.android.dingtalkbase.tools;

/**
 * One entry of a menu: its id and the text it shows.
 */
public class MenuObject {
    public int menuId;
    public String title;

    public MenuObject(int menuId, String title) {
        this.menuId = menuId;
        this.title = title;
    }
}
