package com.alibaba.android.dingtalkim.badge.obj;

/**
 * A badge shown on a tab: the tab it belongs to (source key), its id and its count.
 */
public class BadgeObject {
    public String sourceKey;
    public String badgeId;
    public int count;
}
