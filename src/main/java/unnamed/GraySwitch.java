package unnamed;

/**
 * Gray switches of the session texts, read from the app's switch store (off until pushed).
 */
public class GraySwitch {

    public static boolean isSessionOperationEnabled() {
        return FeatureConfig.isOn("session_operation");
    }

    public static boolean isListenerResetEnabled() {
        return FeatureConfig.isOn("session_operation_listener_reset");
    }
}
