package unnamed;

/**
 * Reads on/off switches kept on this device, by the name of a string resource.
 */
public final class BooleanSwitchReader {
    private BooleanSwitchReader() {
    }

    public static boolean read(int keyResId, boolean defaultValue) {
        return GrayFlagStore.getBoolean(ResourceUtils.getString(keyResId), defaultValue);
    }

    public static boolean isEnabled(int keyResId, boolean defaultValue) {
        return read(keyResId, defaultValue);
    }
}
