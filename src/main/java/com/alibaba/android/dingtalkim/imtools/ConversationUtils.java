package com.alibaba.android.dingtalkim.imtools;

import unnamed.R;

/**
 * Facts about conversations that the IM pages show.
 */
public final class ConversationUtils {
    private ConversationUtils() {
    }

    // part 05
    /** The corner icon of a group that belongs to an enterprise. */
    public static int getEnterpriseIconRes(long orgId) {
        return R.drawable.enterprise_cornor_icon_for_session_fragment;
    }
}
