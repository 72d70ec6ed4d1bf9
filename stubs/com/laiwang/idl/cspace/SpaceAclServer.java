// Stands in for the cloud space ACL server: keeps each folder's confidential mode and the ACL group it belongs to.
package com.laiwang.idl.cspace;

import com.laiwang.idl.client.RequestHandler;

import java.util.HashMap;
import java.util.Map;

public final class SpaceAclServer {

    private static final SpaceAclServer INSTANCE = new SpaceAclServer();

    private final Map<String, Boolean> safeModes = new HashMap<>();
    private final Map<String, Long> groups = new HashMap<>();
    private long nextGroupId = 1000;

    public static SpaceAclServer getInstance() {
        return INSTANCE;
    }

    /**
     * Answers the id of the folder's ACL group, creating the group when groupId is not positive.
     */
    public synchronized void setSafeMode(String spaceId, String folderId, long groupId, boolean safeMode,
                                         RequestHandler<Long> handler) {
        if (spaceId == null || spaceId.isEmpty()) {
            handler.onException("400", "spaceId is required", null);
            return;
        }
        String key = spaceId + "/" + folderId;
        Long group = groups.get(key);
        if (group == null) {
            group = groupId > 0 ? groupId : nextGroupId++;
            groups.put(key, group);
        }
        safeModes.put(key, safeMode);
        handler.onSuccess(group);
    }

    public synchronized Boolean getSafeMode(String spaceId, String folderId) {
        return safeModes.get(spaceId + "/" + folderId);
    }
}
