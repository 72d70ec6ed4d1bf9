package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The photos of a space listing, kept under a key while the photo browser pages through them.
 */
public final class SpacePhotoCache {

    private static final Map<String, List<Object>> CACHE = new HashMap<>();

    private SpacePhotoCache() {
    }

    /** The photos kept under the key; empty when there are none. */
    public static synchronized List<Object> getPhotoObjects(String cacheKey) {
        List<Object> list = CACHE.get(cacheKey);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
