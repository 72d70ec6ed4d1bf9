// Stands in for the cloud space ACL server: keeps each folder's confidential mode and the ACL group it belongs to.
package com.laiwang.idl.cspace;

import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SpaceAclServer {

    private static final SpaceAclServer INSTANCE = new SpaceAclServer();

    private final Map<String, Boolean> safeModes = new HashMap<>();
    private final Map<String, Long> groups = new HashMap<>();
    private long nextGroupId = 1000;
    private final Map<String, List<String[]>> members = new HashMap<>();
    private final Map<String, String> linkRoles = new HashMap<>();

    public static SpaceAclServer getInstance() {
        return INSTANCE;
    }

    /**
     * Answers the id of the folder's ACL group, creating the group when groupId is not positive.
     */
    public synchronized void setSafeMode(String spaceId, String folderId, long groupId, boolean safeMode,
                                         RequestHandler<Long> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/SpaceAclServer/setSafeMode", handler, spaceId, folderId, groupId, safeMode);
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
        return unnamed.DevLogManager.getInstance().logAnswer("/r/SpaceAclServer/getSafeMode", safeModes.get(spaceId + "/" + folderId), spaceId, folderId);
    }

    /** Adds a member (name, role) to the folder's ACL, replacing an entry of the same name. */
    public synchronized void addMember(String spaceId, String folderId, String name, String role) {
        unnamed.DevLogManager.getInstance().logAnswer("/r/SpaceAclServer/addMember", null, spaceId, folderId, name, role);
        List<String[]> list = members.computeIfAbsent(spaceId + "/" + folderId, k -> new ArrayList<>());
        removeMember(spaceId, folderId, name);
        list.add(new String[]{name, role});
    }

    public synchronized void removeMember(String spaceId, String folderId, String name) {
        unnamed.DevLogManager.getInstance().logAnswer("/r/SpaceAclServer/removeMember", null, spaceId, folderId, name);
        List<String[]> list = members.get(spaceId + "/" + folderId);
        if (list != null) {
            list.removeIf(m -> m[0].equals(name));
        }
    }

    /** The folder's ACL members as (name, role) pairs, in the order they were added. */
    public synchronized List<String[]> getMembers(String spaceId, String folderId) {
        List<String[]> list = members.get(spaceId + "/" + folderId);
        return unnamed.DevLogManager.getInstance().logAnswer("/r/SpaceAclServer/getMembers", list == null ? new ArrayList<>() : new ArrayList<>(list), spaceId, folderId);
    }

    public synchronized void setLinkRole(String spaceId, String folderId, String role) {
        unnamed.DevLogManager.getInstance().logAnswer("/r/SpaceAclServer/setLinkRole", null, spaceId, folderId, role);
        linkRoles.put(spaceId + "/" + folderId, role);
    }

    public synchronized String getLinkRole(String spaceId, String folderId) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/SpaceAclServer/getLinkRole", linkRoles.get(spaceId + "/" + folderId), spaceId, folderId);
    }
}
