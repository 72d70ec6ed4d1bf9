package com.alibaba.android.dingtalkim.grouptag;

/**
 * How a group's tags are shown: only as icons, or only as named tags.
 */
public enum GroupTagShowType {
    ONLY_ICON,
    ONLY_TAG
}
