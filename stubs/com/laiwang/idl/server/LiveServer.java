// Stands in for the live-record RPC server: an in-process store of live records that keeps what it is sent.
package com.laiwang.idl.server;

import java.util.HashMap;
import java.util.Map;

public final class LiveServer {
    private static final LiveServer INSTANCE = new LiveServer();

    private final Map<String, String> titles = new HashMap<>();

    public static LiveServer getInstance() {
        return INSTANCE;
    }

    public synchronized void addRecord(String cid, String liveUuid, String title) {
        titles.put(cid + "/" + liveUuid, title);
    }

    public synchronized String title(String cid, String liveUuid) {
        return titles.get(cid + "/" + liveUuid);
    }

    /** Renames a known record; answers an error text for an unknown one, null on success. */
    public synchronized String rename(String cid, String liveUuid, String title) {
        String key = cid + "/" + liveUuid;
        if (!titles.containsKey(key)) {
            return "live record not found";
        }
        titles.put(key, title);
        return null;
    }
}
