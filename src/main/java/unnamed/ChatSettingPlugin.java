/*
 * Binds the plugin checks to one settings screen: the host's conversation is read once at
 * construction, and each applied item is then checked against the registered plugins.
 */
package unnamed;

import android.view.View;

import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;

/** The chat-setting plugins of one settings screen (its host). */
public class ChatSettingPlugin extends ChatSettingManager {
    public ChatSettingPlugin(IChatSettingHost host) {
        super(host.getConversation());
    }

    public void applySettingItem(IChatSettingPlugin.ManagerSettingItem item, View view) {
        register(item, view);
    }
}
