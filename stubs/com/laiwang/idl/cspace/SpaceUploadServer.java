// Stands in for the cloud space upload server: keeps each uploaded file's bytes under the id it answers.
package com.laiwang.idl.cspace;

import com.laiwang.idl.client.RequestHandler;

import java.util.HashMap;
import java.util.Map;

public final class SpaceUploadServer {

    private static final SpaceUploadServer INSTANCE = new SpaceUploadServer();

    private final Map<Long, byte[]> files = new HashMap<>();
    private final Map<Long, String> paths = new HashMap<>();
    private long nextId = 5000;

    public static SpaceUploadServer getInstance() {
        return INSTANCE;
    }

    /** Stores the file at path in the space and answers its server id. */
    public synchronized void upload(String spaceId, String path, byte[] data, RequestHandler<Long> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/SpaceUploadServer/upload", handler, spaceId, path, data);
        if (spaceId == null || spaceId.isEmpty()) {
            handler.onException("400", "spaceId is required", null);
            return;
        }
        long id = nextId++;
        files.put(id, data);
        paths.put(id, spaceId + ":" + path);
        handler.onSuccess(id);
    }

    public synchronized byte[] getFile(long id) {
        return files.get(id);
    }

    public synchronized String getPath(long id) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/SpaceUploadServer/getPath", paths.get(id), id);
    }

    /** Answers an upload token for the user's uploads of the given kind. */
    public synchronized void requestAuthKey(String cid, int bizType, RequestHandler<String> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/SpaceUploadServer/requestAuthKey", handler, cid, bizType);
        handler.onSuccess("auth-" + bizType + "-" + cid);
    }
}
