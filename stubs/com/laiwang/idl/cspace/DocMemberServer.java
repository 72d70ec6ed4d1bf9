// Stands in for the online-doc collaborator service: keeps the collaborators added to each doc and answers them.
package com.laiwang.idl.cspace;

import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DocMemberServer {

    private static final DocMemberServer INSTANCE = new DocMemberServer();

    private final Map<String, List<String>> members = new HashMap<>();

    public static DocMemberServer getInstance() {
        return INSTANCE;
    }

    /** The user ids of the doc's collaborators. */
    public synchronized void listMembers(String spaceId, String fileId, RequestHandler<List<String>> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/DocMemberServer/listMembers", handler, spaceId, fileId);
        if (spaceId == null || fileId == null) {
            handler.onException("400", "spaceId and fileId are required", null);
            return;
        }
        List<String> list = members.get(spaceId + "/" + fileId);
        handler.onSuccess(list == null ? new ArrayList<String>() : new ArrayList<>(list));
    }

    /** Adds the users (not yet there) to the doc's collaborators and answers the whole list. */
    public synchronized void addMembers(String spaceId, String fileId, List<String> uids, RequestHandler<List<String>> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/DocMemberServer/addMembers", handler, spaceId, fileId, uids);
        if (spaceId == null || fileId == null) {
            handler.onException("400", "spaceId and fileId are required", null);
            return;
        }
        List<String> list = members.get(spaceId + "/" + fileId);
        if (list == null) {
            list = new ArrayList<>();
            members.put(spaceId + "/" + fileId, list);
        }
        for (String uid : uids) {
            if (!list.contains(uid)) {
                list.add(uid);
            }
        }
        handler.onSuccess(new ArrayList<>(list));
    }
}
