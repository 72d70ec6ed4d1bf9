package unnamed;

// --- 用于高精度计算Delta Time的辅助类 ---
public class TimeDeltaTracker {
    /**
     * A value of 0 means no timestamp has been seen yet, so a real timestamp of 0 is treated as
     * the first one.
     */
    public long lastTimestamp = 0;
    public long deltaNanos = 0;

    public void updateTimestamp(long currentTimestamp) {
        if (lastTimestamp != 0) {
            deltaNanos = currentTimestamp - lastTimestamp;
        } else {
            // First update has no previous timestamp
            deltaNanos = 0; 
        }
        lastTimestamp = currentTimestamp;
    }

    // Returns delta time in seconds
    public float getDeltaSeconds() {
        // For example, 16,666,667 ns gives about 0.0167 s.
        return deltaNanos * 1e-9f; // Nanoseconds to Seconds
    }
}
