package com.alibaba.android.dingtalk.userbase.config;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

import java.util.Locale;

/** Which entries the new-friend screen offers; each is on unless the "contact" config turns it off. */
public final class NewFriendConfig {
    private static final NewFriendConfig INSTANCE = new NewFriendConfig();

    public enum EntryType {
        PHONE_CONTACT,
        CONTACT_RECOMMEND
    }

    private NewFriendConfig() {
    }

    public static NewFriendConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEntryEnabled(EntryType type) {
        return GaeaConfigInterface.getInstance().getBoolean("contact",
                "new_friend_entry_" + type.name().toLowerCase(Locale.ROOT), true);
    }
}
