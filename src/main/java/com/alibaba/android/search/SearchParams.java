package com.alibaba.android.search;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Search switches read from the "search" config module.
 */
public final class SearchParams {
    private SearchParams() {
    }

    /** Whether shown search results are logged as exposures; on unless the config turns it off. */
    public static boolean isExposureLogEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("search", "exposure_log", true);
    }
}
