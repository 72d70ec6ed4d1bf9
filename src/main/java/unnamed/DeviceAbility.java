package unnamed;

/**
 * What the connected device can do (see DeviceCapability): remarks while recording and voiceprint
 * enrolment.
 */
public class DeviceAbility {
    public static boolean supportNoteMark() {
        return DeviceCapability.isRemarkSupported();
    }

    public static boolean supportVoiceprint() {
        return DeviceCapability.isVoiceprintSupported();
    }
}
