/*
 * Instances are keyed by their instanceId in a concurrent map, so add and lookup may run on
 * different threads; adding one whose id is already present replaces the old entry.
 */
package unnamed;

import com.taobao.windmill.rt.runtime.AppInstance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The running mini-app instances, by instance id.
 */
public class AppInstanceManager {
    private static final AppInstanceManager INSTANCE = new AppInstanceManager();
    public final Map<String, AppInstance> instances = new ConcurrentHashMap<>();

    public static AppInstanceManager getInstance() {
        return INSTANCE;
    }

    public void add(AppInstance instance) {
        instances.put(instance.instanceId, instance);
    }

    public AppInstance getAppInstance(String instanceId) {
        // A null id returns null here because ConcurrentHashMap.get throws on a null key.
        return instanceId == null ? null : instances.get(instanceId);
    }
}
