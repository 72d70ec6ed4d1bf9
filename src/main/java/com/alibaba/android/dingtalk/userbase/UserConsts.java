package com.alibaba.android.dingtalk.userbase;

/** Constants of the user module. */
public final class UserConsts {
    private UserConsts() {
    }

    /** Where the phone-contacts page was opened from. */
    public enum LocalContactJumpSource {
        CONTACT_FRAGMENT(1);

        private final int value;

        LocalContactJumpSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
