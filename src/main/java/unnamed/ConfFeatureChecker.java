package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * What a conference allows and how it is kind, read from the conference session; each member is
 * added by the part whose callers need it.
 */
public final class ConfFeatureChecker {
    private ConfFeatureChecker() {
    }

    // part 10
    /** The conference's business type, as its session keeps it under "bizType"; null without one. */
    public static String getBizType(IConfSession session) {
        if (session == null || session.getLocalExtension() == null) {
            return null;
        }
        return session.getLocalExtension().getValue("bizType");
    }

    /** Whether the device's sound can go with a screen cast (the system's playback capture is there). */
    public static boolean isAudioShareSupported() {
        return com.alibaba.android.mozisdk.mozi.client.screencast.McsScreenCaster.supportsAudioCaptureApi();
    }
}
