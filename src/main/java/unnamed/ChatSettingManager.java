package unnamed;

import android.view.View;

import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin;
import com.alibaba.wukong.im.Conversation;

/**
 * Lets the registered chat-setting plugins (ChatSettingPluginHelper) take over items of the group
 * management settings: an item a plugin hides is hidden.
 */
public class ChatSettingManager {
    private final Conversation conversation;

    public ChatSettingManager(Conversation conversation) {
        this.conversation = conversation;
    }

    public void register(IChatSettingPlugin.ManagerSettingItem item, View view) {
        if (view == null || item == null) {
            return;
        }
        for (IChatSettingPlugin plugin : ChatSettingPluginHelper.getPlugins()) {
            if (plugin.hidesManagerSettingItem(conversation, item)) {
                view.setVisibility(View.GONE);
                return;
            }
        }
    }
}
