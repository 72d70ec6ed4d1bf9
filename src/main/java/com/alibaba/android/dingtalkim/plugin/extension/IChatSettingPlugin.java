package com.alibaba.android.dingtalkim.plugin.extension;

import com.alibaba.wukong.im.Conversation;

/** A plugin that may take over items of a group's management settings. */
public interface IChatSettingPlugin {
    /** The management settings items a plugin may hide. */
    enum ManagerSettingItem {
        GroupEnterType,
        GroupValidate,
        GroupCanBeSearched
    }

    /** Whether the item is to be hidden for this conversation. */
    boolean hidesManagerSettingItem(Conversation conversation, ManagerSettingItem item);
}
