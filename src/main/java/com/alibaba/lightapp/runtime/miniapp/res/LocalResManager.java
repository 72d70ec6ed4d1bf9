/*
 * Registers local file paths under generated ids and maps an id back to its path, or to the URL
 * that pages use.
 */
package com.alibaba.lightapp.runtime.miniapp.res;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Local files handed to light-app pages under opaque URLs. */
public class LocalResManager {
    public enum FileType {
        AUDIO, IMAGE, VIDEO, FILE
    }

    private static final LocalResManager INSTANCE = new LocalResManager();
    private final Map<String, String> paths = new ConcurrentHashMap<>();

    public static LocalResManager getInstance() {
        return INSTANCE;
    }

    /** Registers a file; answers its id. */
    public String addFile(String path, FileType type) {
        // The id is the lowercased type name, an underscore and a random UUID, such as image_
        // followed by the UUID, so ids from separate calls do not collide.
        String id = type.name().toLowerCase() + "_" + UUID.randomUUID();
        paths.put(id, path);
        return id;
    }

    public String getUrl(String id) {
        return "dtlocalres://" + id;
    }

    public String getPath(String id) {
        return paths.get(id);
    }
}
