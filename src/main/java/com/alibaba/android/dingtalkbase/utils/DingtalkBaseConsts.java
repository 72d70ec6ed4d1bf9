package com.alibaba.android.dingtalkbase.utils;

/** Constants of the base module. */
public final class DingtalkBaseConsts {
    /** The source the download flow is opened from by the chat pages. */
    public static final String DOWNLOAD_SOURCE = "im";

    private DingtalkBaseConsts() {
    }

    /** Which name a member is shown under: the group nickname first, or the plain name. */
    public enum NAME_SCHEME {
        GROUP_NICK_FIRST,
        PLAIN
    }

    /** Where the name is shown. */
    public enum NAME_SCHEME_CATEGORY {
        AT_CONTENT
    }
}
