package unnamed;

/** Reports location failures by error code. */
public final class LocationErrorReporter {
    private LocationErrorReporter() {
    }

    public static void report(String errorCode) {
        ImLogger.log("map", "LocationError", "errorCode=" + errorCode);
    }
}
