/*
 * One shared tracker that writes exposure and click events for search results to the Android info
 * log under one tag. Each line carries the item's log map and args, and the click line adds the
 * click type.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Tracks shown and clicked search results: each event is written to the log.
 */
public final class SearchTracker {
    private static final String TAG = "SearchTracker";
    private static final SearchTracker INSTANCE = new SearchTracker();

    private SearchTracker() {
    }

    public static SearchTracker getInstance() {
        return INSTANCE;
    }

    public void searchResultExposure(ItemLogModel model) {
        Log.i(TAG, "exposure " + model.getLogMap() + " args=" + model.getArgs());
    }

    public void searchResultClick(Activity activity, int clickType, ItemLogModel model) {
        Log.i(TAG, "click " + clickType + " " + model.getLogMap() + " args=" + model.getArgs());
    }
}
