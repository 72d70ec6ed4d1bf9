package unnamed;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.conversation.SubDomain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The settings plugins registered for each sub-domain, for one conversation. */
public class PluginManager extends DescriptionManager {
    private static final Map<SubDomain, List<LifecycleListener>> REGISTERED = new ConcurrentHashMap<>();
    private final Conversation conversation;

    public PluginManager(Conversation conversation) {
        this.conversation = conversation;
    }

    /** A new list each time; null sub-domain is the standard one. */
    @Override
    public List<LifecycleListener> getPlugins(SubDomain subDomain) {
        List<LifecycleListener> plugins = REGISTERED.get(subDomain == null ? SubDomain.STANDARD : subDomain);
        return plugins == null ? new ArrayList<>() : new ArrayList<>(plugins);
    }
}
