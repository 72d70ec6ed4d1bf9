package unnamed;

/**
 * Reads on/off switches kept on this device, by the name of a string resource.
 */
public final class BooleanSwitchReader {
    private BooleanSwitchReader() {
    }

    // part 05
    public static boolean read(int keyResId, boolean defaultValue) {
        return GrayFlagStore.getBoolean(ResourceUtils.getString(keyResId), defaultValue);
    }

    // part 03
    public static boolean isEnabled(int keyResId, boolean defaultValue) {
        return read(keyResId, defaultValue);
    }
}
