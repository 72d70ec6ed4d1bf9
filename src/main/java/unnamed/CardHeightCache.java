package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The last known card height (dp) per app; 0 for an app not seen yet. */
public class CardHeightCache {
    private static final CardHeightCache INSTANCE = new CardHeightCache();

    private final Map<String, Float> heights = new ConcurrentHashMap<>();

    public static CardHeightCache getInstance() {
        return INSTANCE;
    }

    public float getHeight(String appId) {
        Float height = appId == null ? null : heights.get(appId);
        return height == null ? 0f : height;
    }
}
