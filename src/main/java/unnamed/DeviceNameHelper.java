package unnamed;

/**
 * The name last written to the device, as the device confirmed it (event 3).
 */
public class DeviceNameHelper {
    public static void onWriteNameSuccess(String msg) {
        DingerPrefs.get().edit().putString("written_name", msg).apply();
    }

    public static void clear() {
        DingerPrefs.get().edit().remove("written_name").apply();
    }
}
