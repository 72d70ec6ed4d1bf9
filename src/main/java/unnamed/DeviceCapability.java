/*
 * Two volatile flags that any thread can read after a setter writes them; both read false until
 * set.
 */
package unnamed;

/**
 * What the connected device can do, from its authentication answer.
 */
public class DeviceCapability {
    /**
     * volatile so that a write on one thread is seen by readers on other threads without locking.
     */
    private static volatile boolean remarkSupported;
    private static volatile boolean voiceprintSupported;

    public static void setRemarkSupported(boolean supported) {
        remarkSupported = supported;
    }

    public static void setVoiceprintSupported(boolean supported) {
        voiceprintSupported = supported;
    }

    public static boolean isRemarkSupported() {
        return remarkSupported;
    }

    public static boolean isVoiceprintSupported() {
        return voiceprintSupported;
    }
}
