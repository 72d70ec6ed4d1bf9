// Stands in for the online-doc collaborator service: answers the collaborators recorded for each doc.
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
        if (spaceId == null || fileId == null) {
            handler.onException("400", "spaceId and fileId are required", null);
            return;
        }
        List<String> list = members.get(spaceId + "/" + fileId);
        handler.onSuccess(list == null ? new ArrayList<String>() : new ArrayList<>(list));
    }
}
