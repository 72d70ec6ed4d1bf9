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

    /** A click on the named control of the default page. */
    public static void commitClick(String control) {
        trackClick(control);
    }

    /** An event of the default page with no parameters. */
    public static void track(String event) {
        trackPageEvent(DEFAULT_PAGE, event, null);
    }

    // flash home
    /** An event of the default page with its parameters. */
    public static void track(String event, Map<String, String> params) {
        trackPageEvent(DEFAULT_PAGE, event, params);
    }

    /** That a control (action) of the page came into view. */
    public static void trackExpose(String page, String action, Map<String, String> params) {
        trackPageEvent(page, action, params);
    }

    /** A statistics event of the default page; parameters with no value are left out. */
    public static void trackStatistics(String event, Map<String, String> params) {
        Map<String, String> kept = new java.util.LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    kept.put(e.getKey(), e.getValue());
                }
            }
        }
        trackPageEvent(DEFAULT_PAGE, event, kept);
    }

    /** An event of the default page with no parameters. */
    public static void trackSimpleEvent(String event) {
        trackPageEvent(DEFAULT_PAGE, event, null);
    }

    /** An event of the default page with one parameter. */
    public static void trackEvent(String event, String key, String value) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put(key, value);
        trackPageEvent(DEFAULT_PAGE, event, params);
    }

    // flash minutes recording
    /** The tracking parameters of one recording; unknown values are left out. */
    public static Map<String, String> build(Long taskId, Long orgId, String from, String bizType) {
        Map<String, String> params = new java.util.HashMap<>();
        if (taskId != null) {
            params.put("taskId", String.valueOf(taskId));
        }
        if (orgId != null) {
            params.put("orgId", String.valueOf(orgId));
        }
        if (from != null) {
            params.put("from", from);
        }
        if (bizType != null) {
            params.put("bizType", bizType);
        }
        return params;
    }

    // audio recording
    /** A click on the named control of the default page, with the session's parameters. */
    public static void trackClick(String control, Map<String, String> params) {
        trackPageEvent(DEFAULT_PAGE, control, params);
    }

    /** That a control of the page came into view. */
    public static void trackExposure(String page, String control) {
        trackPageEvent(page, control, null);
    }

    /** An event of the default page with its parameters. */
    public static void trackWithParams(String event, Map<String, String> params) {
        trackPageEvent(DEFAULT_PAGE, event, params);
    }
}
