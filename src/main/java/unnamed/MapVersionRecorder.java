package unnamed;

/** Records which map version a screen created. */
public final class MapVersionRecorder {
    private MapVersionRecorder() {
    }

    public static void record(String page, String mapType) {
        ImLogger.log("map", "MapVersion", page + "=" + mapType);
    }
}
