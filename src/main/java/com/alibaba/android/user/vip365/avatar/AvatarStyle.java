package com.alibaba.android.user.vip365.avatar;

/** A style preset the motion avatar may be made in. */
public class AvatarStyle {
    private final String name;
    private final String styleCode;
    private final String iconUrl;
    private final Boolean isDefault;

    public AvatarStyle(String name, String styleCode, String iconUrl, Boolean isDefault) {
        this.name = name;
        this.styleCode = styleCode;
        this.iconUrl = iconUrl;
        this.isDefault = isDefault;
    }

    public String name() {
        return name;
    }

    public String styleCode() {
        return styleCode;
    }

    public String iconUrl() {
        return iconUrl;
    }

    public Boolean isDefault() {
        return isDefault;
    }
}
