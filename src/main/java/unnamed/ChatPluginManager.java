package unnamed;

import com.alibaba.android.dingtalkim.plugininterface.IChatNavigatorPlugin;

/** Holds the chat plugins installed at start; none until one is installed. */
public class ChatPluginManager {
    private static final ChatPluginManager INSTANCE = new ChatPluginManager();
    private volatile IChatNavigatorPlugin navigatorPlugin;

    public static ChatPluginManager getInstance() {
        return INSTANCE;
    }

    public void setNavigatorPlugin(IChatNavigatorPlugin plugin) {
        navigatorPlugin = plugin;
    }

    public IChatNavigatorPlugin getNavigatorPlugin() {
        return navigatorPlugin;
    }
}
