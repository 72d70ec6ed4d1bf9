package com.alibaba.android.search.utils;

import android.net.Uri;

/**
 * Helpers of the search pages.
 */
public final class SearchUtils {
    private SearchUtils() {
    }

    /** The url with key=value added to its query. */
    public static String appendQueryParameter(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
