package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The tasks the user had open recently (newest first, at most MAX_ITEMS), shown by the multi-task
 * page. Opening the same URL again moves its entry to the top.
 */
public class TrackStore {
    public static final int MAX_ITEMS = 50;
    private static final TrackStore INSTANCE = new TrackStore();
    public final LinkedList<TrackItem> items = new LinkedList<>();

    public static TrackStore getInstance() {
        return INSTANCE;
    }

    public synchronized void add(TrackItem item) {
        if (item.url != null) {
            items.removeIf(old -> item.url.equals(old.url));
        }
        items.addFirst(item);
        while (items.size() > MAX_ITEMS) {
            items.removeLast();
        }
    }

    public synchronized List<TrackItem> getItems() {
        return new ArrayList<>(items);
    }
}
