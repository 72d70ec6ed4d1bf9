/*
 * Writes flash minutes tracking events to the Android log under one tag, through the single
 * instance that TrackerHolder keeps. Each overload ends in the varargs trackEvent, using the info
 * level when none is given, and getInstance and get return the same object.
 */
package unnamed;

import android.util.Log;

import com.alibaba.dingtalk.holmesinterface.HolmesLevel;

/**
 * Flash minutes event tracking: each event is written to the log with its module, name, level and
 * extra values.
 */
public final class FlashTracker {
    private static final String TAG = "FlashTracker";

    private FlashTracker() {
    }

    public static FlashTracker getInstance() {
        return TrackerHolder.getInstance();
    }

    public static FlashTracker get() {
        return TrackerHolder.getInstance();
    }

    public void trackEvent(String module, String event) {
        trackEvent(module, event, HolmesLevel.HolmesLevelInfo);
    }

    public void trackEvent(String module, String event, HolmesLevel level, String... values) {
        // The extra values print in brackets, and show as [] when none are passed.
        Log.i(TAG, module + "/" + event + " " + level + " " + java.util.Arrays.toString(values));
    }

    public void track(String module, String event) {
        trackEvent(module, event);
    }

    public void track(String module, String event, HolmesLevel level) {
        trackEvent(module, event, level);
    }

    public static final class TrackerHolder {
        /**
         * Created once, when TrackerHolder is first loaded.
         */
        private static final FlashTracker INSTANCE = new FlashTracker();

        private TrackerHolder() {
        }

        public static FlashTracker getInstance() {
            return INSTANCE;
        }
    }
}
