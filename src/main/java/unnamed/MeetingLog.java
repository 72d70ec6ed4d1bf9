package unnamed;

import android.util.Log;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.HashMap;
import java.util.Map;

/**
 * User-behaviour tracking of the conference screens: each event is written to the log with its
 * name and parameters.
 */
public final class MeetingLog {
    private static final String TAG = "MeetingLog";

    private MeetingLog() {
    }

    // settings menu
    /** A click on the named control. */
    public static void trackClick(String control) {
        Log.i(TAG, control);
    }

    /** A click on the named control with its parameters. */
    public static void trackClickWithArgs(String control, Map<String, String> args) {
        Log.i(TAG, control + " " + args);
    }

    /** A click on the named control of the page with the given spm code. */
    public static void trackSpmClick(String spm, String control, Map<String, String> args) {
        Log.i(TAG, spm + "/" + control + " " + args);
    }

    /** The tracking parameters of a conference: its conference id; empty without one. */
    public static Map<String, String> buildConfArgs(IConfSession session) {
        Map<String, String> args = new HashMap<>();
        if (session != null && session.getConfId() != null) {
            args.put("confId", session.getConfId());
        }
        return args;
    }

    // member list
    /** A click on the named control of the page with the given spm code. */
    public static void logClick(String pageSpm, String name) {
        Log.i(TAG, pageSpm + "/" + name);
    }

    /** The named event. */
    public static void logEvent(String name) {
        Log.i(TAG, name);
    }

    // conference home list
    /** The named event of the given page. */
    public static void logEvent(String page, String name) {
        Log.i(TAG, page + "/" + name);
    }

    // asr entry
    /** The conference's tracking arguments (as buildConfArgs). */
    public static Map<String, String> buildParams(IConfSession session) {
        return buildConfArgs(session);
    }

    /** Logs a named event with its arguments. */
    public static void logEvent(String name, Map<String, String> args) {
        trackClickWithArgs(name, args);
    }

    // running top float
    /** Logs the message under the tag. */
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
