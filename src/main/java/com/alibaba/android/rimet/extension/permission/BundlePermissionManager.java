/*
 * Keeps in memory, for the process, the set of permissions granted to each bundle id. grant adds
 * one and hasPermission tests one, and nothing here ever removes a grant.
 */
package com.alibaba.android.rimet.extension.permission;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The permissions granted to each extension bundle. */
public class BundlePermissionManager {
    private static final BundlePermissionManager INSTANCE = new BundlePermissionManager();

    private final Map<String, Set<String>> granted = new ConcurrentHashMap<>();

    public static BundlePermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two first grants for one bundle cannot each create a set, which would
     * lose one grant.
     */
    public synchronized void grant(String bundleId, String permission) {
        Set<String> set = granted.get(bundleId);
        if (set == null) {
            set = Collections.synchronizedSet(new HashSet<String>());
            granted.put(bundleId, set);
        }
        set.add(permission);
    }

    public boolean hasPermission(String bundleId, String permission) {
        // Checked before get because ConcurrentHashMap throws on a null key; a null id gives false
        // instead.
        Set<String> set = bundleId == null ? null : granted.get(bundleId);
        return set != null && permission != null && set.contains(permission);
    }
}
