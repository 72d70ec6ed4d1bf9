package unnamed;

/** Records who asked for the device location and why (the location usage record). */
public final class LocationRequestTracker {
    private static final LocationRequestTracker INSTANCE = new LocationRequestTracker();

    public static LocationRequestTracker getInstance() {
        return INSTANCE;
    }

    public void record(String action, String caller, String bizType) {
        LocationUsageRecorder.getInstance().record(action, caller, bizType);
    }
}
