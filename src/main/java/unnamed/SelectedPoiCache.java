/*
 * One shared instance keeps the last PoiItem passed to put, and get returns it, or null before any
 * put. The field is volatile, so other threads see the newest item.
 */
package unnamed;

import com.amap.api.services.core.PoiItem;

/** The place the user picked last. */
public final class SelectedPoiCache {
    private static final SelectedPoiCache INSTANCE = new SelectedPoiCache();

    private volatile PoiItem last;

    public static SelectedPoiCache getInstance() {
        return INSTANCE;
    }

    public void put(PoiItem item) {
        last = item;
    }

    public PoiItem get() {
        return last;
    }
}
