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

    // group owner settings
    /** The first item the test accepts; null when none does or the list is null. */
    public static <T> T find(java.util.List<T> list, java.util.function.Predicate<? super T> test) {
        return findFirst(list, test);
    }

    public static <T> T findFirst(Collection<T> list, java.util.function.Predicate<? super T> test) {
        if (list != null) {
            for (T item : list) {
                if (test.test(item)) {
                    return item;
                }
            }
        }
        return null;
    }
}
