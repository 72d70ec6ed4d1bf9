package com.alibaba.android.dingtalk.live.widget.menu;

/** One entry of the player's "more" menu: an action id, its label and its icon (drawable or icon-font text). */
public class FunctionMenuItemData {

    public enum MenuItemType {
        Interaction,
        Normal,
        Divider
    }

    public final MenuItemType type;
    public final int id;
    public final String title;
    public final int iconRes;
    public final String iconText;
    public final int iconColor;

    public FunctionMenuItemData(MenuItemType type, int id, String title, int iconRes) {
        this(type, id, title, iconRes, null, 0);
    }

    public FunctionMenuItemData(int id, String title, String iconText, int iconColor) {
        this(MenuItemType.Normal, id, title, 0, iconText, iconColor);
    }

    public FunctionMenuItemData(int id, String title, int iconRes) {
        this(MenuItemType.Normal, id, title, iconRes, null, 0);
    }

    private FunctionMenuItemData(MenuItemType type, int id, String title, int iconRes, String iconText, int iconColor) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.iconText = iconText;
        this.iconColor = iconColor;
    }

    /** A line between the interaction entries and the others. */
    public static FunctionMenuItemData divider() {
        return new FunctionMenuItemData(MenuItemType.Divider, -1, null, 0, null, 0);
    }
}
