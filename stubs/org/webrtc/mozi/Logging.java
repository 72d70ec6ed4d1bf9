// Stands in for the media engine's (org.webrtc.mozi) log, written to the platform log.
package org.webrtc.mozi;

public final class Logging {
    private Logging() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
