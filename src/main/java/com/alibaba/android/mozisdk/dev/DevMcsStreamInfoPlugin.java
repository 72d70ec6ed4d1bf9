package com.alibaba.android.mozisdk.dev;

import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The developer overlay that shows a media client's stream info; off for every client until turned on. */
public final class DevMcsStreamInfoPlugin {
    private static final Set<McsClientInterface> ENABLED = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private DevMcsStreamInfoPlugin() {
    }

    public static boolean isEnabled(McsClientInterface client) {
        return client != null && ENABLED.contains(client);
    }

    public static void setEnabled(McsClientInterface client, boolean enabled) {
        if (client == null) {
            return;
        }
        if (enabled) {
            ENABLED.add(client);
        } else {
            ENABLED.remove(client);
        }
    }
}
