package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Profiles of contacts fetched so far, by uid, kept for the process. */
public final class ContactProfileCache {
    private static final Map<Long, ContactProfileInfo> CACHE = new HashMap<>();

    private ContactProfileCache() {
    }

    /** A copy of the cache that the caller may fill further. */
    public static synchronized HashMap<Long, ContactProfileInfo> getProfileMap() {
        return new HashMap<>(CACHE);
    }

    static synchronized void put(ContactProfileInfo info) {
        CACHE.put(info.uid, info);
    }

    /** Drops every kept profile. */
    public static synchronized void clear() {
        CACHE.clear();
    }
}
