// Stands in for the cloud space file server: keeps the folders created in each space and the names of co-folders.
package com.laiwang.idl.cspace;

import com.laiwang.idl.client.RequestHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SpaceDentryServer {

    /**
     * Answer for a folder path that already exists in the space.
     */
    public static final String CODE_NAME_EXISTS = "13023003";

    private static final SpaceDentryServer INSTANCE = new SpaceDentryServer();

    private final Map<String, Set<String>> folders = new HashMap<>();
    private final Map<String, String> coFolderNames = new HashMap<>();
    private long nextId = 1;
    private final Map<String, String> idToPath = new HashMap<>();

    public static SpaceDentryServer getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the folder and answers its new server id.
     */
    public synchronized void createFolder(String spaceId, String path, RequestHandler<Long> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/SpaceDentryServer/createFolder", handler, spaceId, path);
        Set<String> paths = folders.get(spaceId);
        if (paths == null) {
            paths = new HashSet<>();
            folders.put(spaceId, paths);
        }
        if (!paths.add(path)) {
            handler.onException(CODE_NAME_EXISTS, "name exists", null);
            return;
        }
        idToPath.put(String.valueOf(nextId), path);
        handler.onSuccess(nextId++);
    }

    public synchronized void renameCoFolder(String cid, String name, RequestHandler<Void> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/SpaceDentryServer/renameCoFolder", handler, cid, name);
        coFolderNames.put(cid, name);
        handler.onSuccess(null);
    }

    public synchronized String getCoFolderName(String cid) {
        return coFolderNames.get(cid);
    }

    /**
     * Deletes the entries, each named by its path or server id; answers, in order, whether each was
     * there to delete. physical is accepted as sent (nothing is kept in a recycle bin here).
     */
    public synchronized void deleteDentries(String spaceId, List<String> pathsOrIds, boolean physical,
                                            RequestHandler<boolean[]> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/SpaceDentryServer/deleteDentries", handler, spaceId, pathsOrIds, physical);
        Set<String> paths = folders.get(spaceId);
        boolean[] done = new boolean[pathsOrIds.size()];
        for (int i = 0; i < done.length; i++) {
            String key = pathsOrIds.get(i);
            String path = idToPath.containsKey(key) ? idToPath.get(key) : key;
            done[i] = paths != null && paths.remove(path);
        }
        handler.onSuccess(done);
    }
}
