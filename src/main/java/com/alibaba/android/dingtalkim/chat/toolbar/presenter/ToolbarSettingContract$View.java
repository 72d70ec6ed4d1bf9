/*
 * Callbacks that show a conversation's toolbar settings: the whole setting, its group template id,
 * whether the toolbar is shown, and whether members may add apps.
 */
package com.alibaba.android.dingtalkim.chat.toolbar.presenter;

import com.alibaba.wukong.im.Conversation;

import unnamed.ToolbarSettingModel;

public interface ToolbarSettingContract$View {
    void onShowToolbarSetting(Conversation conversation, ToolbarSettingModel setting);

    void onUpdateGroupTemplateConfig(String groupTemplateId);

    void onUpdateToolbarStatus(boolean isToolbarShow);

    void onUpdateMemberAddAppStatus(boolean enabled);
}
