/*
 * Holds the chat-setting plugins in one process-wide copy-on-write list; callers get the live list
 * itself, so adding to it registers a plugin.
 */
package unnamed;

import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The chat-setting plugins registered in this process. */
public final class ChatSettingPluginHelper {
    private static final List<IChatSettingPlugin> PLUGINS = new CopyOnWriteArrayList<>();

    private ChatSettingPluginHelper() {
    }

    public static List<IChatSettingPlugin> getPlugins() {
        return PLUGINS;
    }
}
