package com.alibaba.android.user.settings.utils;

/** Values the settings pages pass on. */
public final class SettingsConstants {
    private SettingsConstants() {
    }

    /** Where the rights page was opened from. */
    public enum PrivilegeFrom {
        FROM_PRIVILEGE_SETINGS_ICON("privilege_settings_icon"),
        FROM_MANAGE_ORG_SETTINGS("manage_org_settings");

        /** The value the page's URL carries. */
        public final String value;

        PrivilegeFrom(String value) {
            this.value = value;
        }
    }
}
