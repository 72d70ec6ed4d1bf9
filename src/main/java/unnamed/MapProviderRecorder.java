package unnamed;

/** Records which map provider a screen created. */
public final class MapProviderRecorder {
    private MapProviderRecorder() {
    }

    public static void record(String page, String provider) {
        MapVersionRecorder.record(page, provider);
    }
}
