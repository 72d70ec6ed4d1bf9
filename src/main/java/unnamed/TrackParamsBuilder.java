package unnamed;

import android.util.Log;

import java.util.Map;

/**
 * User-behaviour tracking of the flash screens: each event is written to the log with its page,
 * name and parameters.
 */
public final class TrackParamsBuilder {
    private static final String TAG = "TrackParams";
    private static final String DEFAULT_PAGE = "Page_FlashMinutes";

    private TrackParamsBuilder() {
    }

    public static void trackEvent(String event) {
        trackPageEvent(DEFAULT_PAGE, event, null);
    }

    public static void trackEvent(String event, Map<String, String> params) {
        trackPageEvent(DEFAULT_PAGE, event, params);
    }

    public static void trackEvent(String page, String event, Map<String, String> params) {
        trackPageEvent(page, event, params);
    }

    public static void trackPageEvent(String page, String event, Map<String, String> params) {
        Log.i(TAG, page + "/" + event + " " + params);
    }

    /** A click on the named control of the default page. */
    public static void trackClick(String control) {
        trackPageEvent(DEFAULT_PAGE, control, null);
    }
}
