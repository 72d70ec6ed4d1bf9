package unnamed;

import java.util.Map;

/**
 * Conferences open only to their organisation ("innerConf" "1" with an "orgId" in the ext info).
 */
public final class InnerConfUtils {
    private InnerConfUtils() {
    }

    /** Whether the signed-in user may enter the conference: true unless it is an organisation's ("orgId") and the server does not answer the user as its member ("innerConf" "1"). */
    public static boolean isInnerConf(Map<String, String> extInfo) {
        if (extInfo == null || extInfo.get("orgId") == null) {
            return true;
        }
        return "1".equals(extInfo.get("innerConf"));
    }

    // pre-join
    /** Whether the signed-in user may enter the conference from outside its organisation's inner circle (as isInnerConf). */
    public static boolean isOuterConf(Map<String, String> extInfo) {
        return isInnerConf(extInfo);
    }

    /** Keeps on the session whether its conference is open only to its organisation ("innerConf"). */
    public static void prepareSession(com.alibaba.android.mozisdk.conf.IConfSession session) {
        if (session == null || session.getLocalExtension() == null || session.getConfInfo() == null
                || session.getConfInfo().getConfInfoModel() == null || session.getConfInfo().getConfInfoModel().extInfo == null) {
            return;
        }
        session.getLocalExtension().setValue("innerConf", session.getConfInfo().getConfInfoModel().extInfo.get("innerConf"));
    }

    // teleconf plugin
    /** As isInnerConf. */
    public static boolean isInnerConfAccessible(Map<String, String> extInfo) {
        return isInnerConf(extInfo);
    }

    /** As isInnerConf. */
    public static boolean isSupported(Map<String, String> extInfo) {
        return isInnerConf(extInfo);
    }

    // asr entry
    /** Whether the conference is inner to the signed-in user's organisation: its conference info marks it inner ("innerConf" 1) for the user's org. */
    public static boolean isInnerConf(com.alibaba.android.mozisdk.conf.IConfSession session) {
        if (session == null || session.getConfInfo() == null || session.getConfInfo().confInfoModel == null) {
            return false;
        }
        Map<String, String> ext = session.getConfInfo().confInfoModel.extInfo;
        return ext != null && "1".equals(ext.get("innerConf")) && isInnerConf(ext);
    }

    // running top float
    /** Whether the own member can publish streams: dial-in (PSTN) and SIP members cannot; false without one. */
    public static boolean hasLiveStreamPublishRight(com.alibaba.android.mozisdk.conf.IConfSession session) {
        com.alibaba.android.mozisdk.conf.ConfMember self = session == null ? null : session.getSelf();
        return self != null && !self.isConfPstnUser() && !self.isSipUser();
    }
}
