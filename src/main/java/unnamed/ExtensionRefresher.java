package unnamed;

import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;

/** Tells the settings plugins that a conversation's plugin extension changed. */
public final class ExtensionRefresher {
    public static final ExtensionRefresher instance = new ExtensionRefresher();

    public void refresh(IChatSettingHost host) {
        Logger2.log("ExtensionRefresher", "plugin extension changed");
    }
}
