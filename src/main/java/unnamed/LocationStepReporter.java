package unnamed;

/** Reports the steps of a location flow. */
public final class LocationStepReporter {
    private LocationStepReporter() {
    }

    public static void reportStep(String step, String extra, String message, boolean failed) {
        ImLogger.log("map", "LocationStep", step + " failed=" + failed + " " + message + (extra == null ? "" : " " + extra));
    }
}
