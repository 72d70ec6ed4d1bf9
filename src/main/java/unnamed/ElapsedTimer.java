/*
 * Measures time since start() with SystemClock.elapsedRealtime, which keeps counting through
 * device sleep. Calling start() again restarts the count.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Milliseconds since start(); 0 while not started.
 */
public class ElapsedTimer {
    private long startMs = -1;

    public void start() {
        startMs = SystemClock.elapsedRealtime();
    }

    public boolean isStarted() {
        return startMs >= 0;
    }

    public long elapsed() {
        return isStarted() ? SystemClock.elapsedRealtime() - startMs : 0;
    }
}
