/*
 * An enum with a single constant, Group, whose getValue returns 2.
 */
package com.alibaba.android.dingtalk.search.base;

/**
 * What a search looks for.
 */
public enum SearchCategoryType {
    Group(2);

    private final int value;

    SearchCategoryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
