package unnamed;

/**
 * The firmware version each device last reported, kept across runs.
 */
public class FirmwareVersionRecorder {
    private static final FirmwareVersionRecorder INSTANCE = new FirmwareVersionRecorder();

    public static FirmwareVersionRecorder getInstance() {
        return INSTANCE;
    }

    public void record(long deviceId, String version) {
        DingerPrefs.get().edit().putString("fw_version_" + deviceId, version).apply();
    }
}
