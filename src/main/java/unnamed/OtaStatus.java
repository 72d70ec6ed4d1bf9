package unnamed;

/**
 * Whether a firmware upgrade is running (see OtaState).
 */
public class OtaStatus {
    public static boolean isRunning() {
        return OtaState.isOtaRunning();
    }
}
