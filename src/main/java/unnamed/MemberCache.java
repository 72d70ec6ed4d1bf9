/*
 * Hands out one set of invited uids per conference session, made on first lookup; the lookup locks
 * the class, and markInviting and removeMember lock the cache, so each set is changed under its
 * own lock.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** Per conference session: the members invited and not yet removed. */
public final class MemberCache {
    /**
     * Weak keys let an entry go once its session is no longer referenced elsewhere.
     */
    private static final Map<IConfSession, MemberCache> CACHES = new WeakHashMap<>();

    private final Set<String> inviting = new HashSet<>();

    /** The session's cache; null for no session. */
    public static synchronized MemberCache forSession(IConfSession session) {
        if (session == null) {
            return null;
        }
        MemberCache cache = CACHES.get(session);
        if (cache == null) {
            cache = new MemberCache();
            CACHES.put(session, cache);
        }
        return cache;
    }

    public synchronized void markInviting(String uid) {
        inviting.add(uid);
    }

    public synchronized void removeMember(String uid) {
        inviting.remove(uid);
    }
}
