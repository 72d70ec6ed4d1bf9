package com.alibaba.android.dingtalkim.base.util;

import java.util.Collection;

/**
 * List helpers of the IM screens.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
