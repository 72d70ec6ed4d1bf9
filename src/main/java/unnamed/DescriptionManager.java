package unnamed;

import com.alibaba.wukong.im.conversation.SubDomain;

import java.util.List;

/** Hands out the settings plugins of a conversation for a sub-domain. */
public abstract class DescriptionManager {
    public abstract List<LifecycleListener> getPlugins(SubDomain subDomain);
}
