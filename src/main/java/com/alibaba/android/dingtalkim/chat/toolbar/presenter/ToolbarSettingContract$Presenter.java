/*
 * Loads and changes a conversation's group toolbar settings: what the toolbar shows, its group
 * template, whether the toolbar is shown, and whether members may add apps.
 */
package com.alibaba.android.dingtalkim.chat.toolbar.presenter;

import com.alibaba.wukong.im.Conversation;

public interface ToolbarSettingContract$Presenter {
    void loadToolbarSetting(Conversation conversation);

    void loadMemberAddAppStatus(Conversation conversation);

    void loadGroupTemplateSetting(Conversation conversation);

    /**
     * The show argument is the toolbar's new visibility for that conversation.
     */
    void updateToolbarStatus(Conversation conversation, boolean show);

    void updateMemberAddAppStatus(Conversation conversation, boolean enabled);
}
