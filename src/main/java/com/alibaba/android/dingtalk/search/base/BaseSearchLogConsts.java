package com.alibaba.android.dingtalk.search.base;

/**
 * Codes the search log uses.
 */
public class BaseSearchLogConsts {

    /** Where a search was started from. */
    public enum SearchEntryCode {
        CONTACT_PICKER_SEARCH(1),
        FRIEND_SEARCH(2);

        private final int value;

        SearchEntryCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
