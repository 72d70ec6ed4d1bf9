package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** Per conference session: the uids whose group nick was asked for, and those it was found for. */
public final class GroupNickCache {
    private static final Map<IConfSession, GroupNickCache> CACHES = new WeakHashMap<>();

    private final Set<String> requested = new HashSet<>();
    private final Set<String> resolved = new HashSet<>();

    /** The session's cache; null for no session. */
    public static synchronized GroupNickCache forSession(IConfSession session) {
        if (session == null) {
            return null;
        }
        GroupNickCache cache = CACHES.get(session);
        if (cache == null) {
            cache = new GroupNickCache();
            CACHES.put(session, cache);
        }
        return cache;
    }

    public synchronized void addRequested(Collection<String> uids) {
        requested.addAll(uids);
    }

    public synchronized void markResolved(String uid) {
        resolved.add(uid);
    }

    public synchronized void removeMember(String uid) {
        requested.remove(uid);
        resolved.remove(uid);
    }
}
