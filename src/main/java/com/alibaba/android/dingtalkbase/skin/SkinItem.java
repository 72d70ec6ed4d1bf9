package com.alibaba.android.dingtalkbase.skin;

/**
 * One skin of the home; iconColor 0 means the skin sets no tab icon colour.
 */
public class SkinItem {
    public int iconColor;
}
