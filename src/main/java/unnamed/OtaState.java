package unnamed;

/**
 * Whether a firmware upgrade is running: 1 while the package is being sent to the device, 0
 * otherwise.
 */
public class OtaState {
    private static volatile int state;
    private static volatile String reason;

    public static void setOtaState(int newState, String why) {
        NotifyLogger.log("OtaState", "[setOtaState] " + state + " -> " + newState + ", reason: " + why);
        state = newState;
        reason = why;
    }

    /** The connection changed; the upgrade state is set as given. */
    public static void report(int newState, String why) {
        setOtaState(newState, why);
    }

    public static boolean isOtaRunning() {
        return state == 1;
    }

    public static boolean isUpgrading() {
        return state == 1;
    }

    public static boolean isOtaMode() {
        return state == 1;
    }

    /** No voiceprint enrolment runs during an upgrade; the device reports none here. */
    public static boolean isVoiceprintActive() {
        return false;
    }
}
