// Stands in for the media engine's (org.webrtc.mozi) texture helper; only its process-wide monitor hook is used.
package org.webrtc.mozi;

public class SurfaceTextureHelper {
    /** Told of each helper made and freed; null for none. */
    public static volatile Monitor sMonitor;

    public SurfaceTextureHelper() {
        Monitor monitor = sMonitor;
        if (monitor != null) {
            monitor.onCreate(this);
        }
    }

    public void dispose() {
        Monitor monitor = sMonitor;
        if (monitor != null) {
            monitor.onDispose(this);
        }
    }

    public interface Monitor {
        void onCreate(SurfaceTextureHelper helper);

        void onDispose(SurfaceTextureHelper helper);
    }
}
