package unnamed;

/** Device checks of the conference pages. */
public final class DeviceUtils2 {
    private DeviceUtils2() {
    }

    /** Whether the device is a tablet (as DeviceUtils.isPad). */
    public static boolean isPad() {
        return DeviceUtils.isPad();
    }
}
