/*
 * Keeps one registry, shared by the whole process, of conference plugins grouped by session, so
 * one plugin can find another of the same session by its class. onSessionInit records the session
 * and appends the plugin to that session's list. onDestroy takes the plugin out again, and
 * getBridge scans the list under the same lock.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A plugin that lives with one conference session: it is found again by session and class until destroyed. */
public abstract class BaseConfPlugin {
    /**
     * Weak keys let the garbage collector drop a session's whole entry once nothing else holds the
     * session; every read and write goes through this map's monitor.
     */
    private static final Map<IConfSession, List<BaseConfPlugin>> PLUGINS = new WeakHashMap<>();
    private IConfSession confSession;

    public IConfSession getConfSession() {
        return confSession;
    }

    public void onSessionInit(IConfSession confSession) {
        this.confSession = confSession;
        synchronized (PLUGINS) {
            List<BaseConfPlugin> plugins = PLUGINS.get(confSession);
            if (plugins == null) {
                plugins = new CopyOnWriteArrayList<>();
                PLUGINS.put(confSession, plugins);
            }
            // A plugin initialised twice with one session is listed twice; onDestroy's remove
            // takes out only the first occurrence.
            plugins.add(this);
        }
    }

    public void onDestroy() {
        synchronized (PLUGINS) {
            List<BaseConfPlugin> plugins = PLUGINS.get(confSession);
            if (plugins != null) {
                plugins.remove(this);
            }
        }
    }

    /** The session's plugin of the given class; null when none was initialised with it. */
    public static BaseConfPlugin getBridge(IConfSession confSession, Class<? extends BaseConfPlugin> type) {
        synchronized (PLUGINS) {
            List<BaseConfPlugin> plugins = confSession == null ? null : PLUGINS.get(confSession);
            if (plugins != null) {
                for (BaseConfPlugin plugin : plugins) {
                    // isInstance also accepts subclasses, so the earliest registered plugin of
                    // type or any subclass of it is returned.
                    if (type.isInstance(plugin)) {
                        return plugin;
                    }
                }
            }
        }
        return null;
    }
}
