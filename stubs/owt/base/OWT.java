// Stands in for the WebRTC engine's (owt) process-wide entry: it keeps the process start time it is told.
package owt.base;

public final class OWT {
    private static final OWT INSTANCE = new OWT();

    private long processStartupTime;

    public static OWT getInstance() {
        return INSTANCE;
    }

    public void setProcessStartupTime(long time) {
        processStartupTime = time;
    }

    public long getProcessStartupTime() {
        return processStartupTime;
    }
}
