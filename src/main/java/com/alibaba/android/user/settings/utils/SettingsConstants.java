package com.alibaba.android.user.settings.utils;

/** Values the settings pages pass on. */
public final class SettingsConstants {
    private SettingsConstants() {
    }

    /** Where the rights page was opened from. */
    public static final class PrivilegeFrom {
        private PrivilegeFrom() {
        }

        public static final String FROM_PRIVILEGE_SETINGS_ICON = "privilege_settings_icon";
    }
}
