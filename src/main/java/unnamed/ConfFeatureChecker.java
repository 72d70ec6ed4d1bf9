package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * What a conference allows and how it is kind, read from the conference session; each member is
 * added by the part whose callers need it.
 */
public final class ConfFeatureChecker {
    private ConfFeatureChecker() {
    }

    /** The conference's business type, as its conference info keeps it; null without one. */
    public static String getBizType(IConfSession session) {
        if (session == null || session.getConfInfo() == null) {
            return null;
        }
        return session.getConfInfo().getBizType();
    }

    /** Whether the device's sound can go with a screen cast (the system's playback capture is there). */
    public static boolean isAudioShareSupported() {
        return com.alibaba.android.mozisdk.mozi.client.screencast.McsScreenCaster.supportsAudioCaptureApi();
    }

    /** Whether this member may open the mic: not while the host muted everyone without letting members unmute (a host always may). */
    public static boolean canOpenMic(IConfSession session) {
        if (session == null || session.getConfInfo() == null) {
            return true;
        }
        com.alibaba.android.mozisdk.conf.ConfInfo info = session.getConfInfo();
        boolean host = session.getSelf() != null && session.getSelf().isHost();
        return host || !info.isMuteAll() || info.enableSelfUnmute;
    }

    /** Whether the host grants the mic to members in this conference (the mic_granted value). */
    public static boolean isMicGrantEnabled(IConfSession session) {
        return session != null && session.getConfInfo() != null && session.getConfInfo().micGrant;
    }

    /** Whether the camera's audio and video are mixed together even when published separately (the conference's info says so). */
    public static boolean supportsCameraMix(IConfSession session) {
        return session != null && session.getConfInfo() != null && session.getConfInfo().cameraMix;
    }

    // conference navigation
    /** Whether those joining may change their nick in the conference ("allowChangeNick" in its ext info); the default when unset. */
    public static boolean isAllowChangeNick(com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel info, boolean defaultValue) {
        String value = info != null && info.extInfo != null ? info.extInfo.get("allowChangeNick") : null;
        return value == null ? defaultValue : "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    // controls
    /** Whether the user must be muted by stream id: the conference has no member for the user (e.g. a room device). */
    public static boolean needsStreamIdMute(IConfSession session, com.alibaba.android.mozisdk.conf.UserAgent user) {
        return session != null && user != null && session.getMember(user.userId) == null;
    }

    // pre-join
    /** The meeting password typed for the session's conference; null when none was. */
    public static String getPassword(IConfSession session) {
        return session == null || session.getLocalExtension() == null ? null : session.getLocalExtension().getValue("password");
    }

    /** Keeps the meeting password typed for the session's conference. */
    public static void setPassword(IConfSession session, String password) {
        if (session != null && session.getLocalExtension() != null) {
            session.getLocalExtension().setValue("password", password);
        }
    }

    /** Whether the session's conference asks for a password ("needPassword" in its ext info) and none was typed yet. */
    public static boolean needsPassword(IConfSession session) {
        com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel info = session == null || session.getConfInfo() == null ? null : session.getConfInfo().getConfInfoModel();
        boolean asks = info != null && info.extInfo != null && "1".equals(info.extInfo.get("needPassword"));
        return asks && android.text.TextUtils.isEmpty(getPassword(session));
    }

    // teleconf plugin: scheduled conferences
    /** What the start page takes from a schedule lookup: whether those joining may change their nick, and whether the lookup was the calendar's. */
    public static java.util.Map<String, String> buildStartExtras(com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel result, boolean fromSchedule) {
        java.util.Map<String, String> extras = new java.util.HashMap<>();
        if (result != null && result.allowChangeNick != null) {
            extras.put("allowChangeNick", String.valueOf(result.allowChangeNick));
        }
        extras.put("fromSchedule", String.valueOf(fromSchedule));
        return extras;
    }

    /** Whether only the host may share the screen ("screenShare" "host" in the conference's ext info). */
    public static boolean isScreenShareRestricted(IConfSession session) {
        com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel info = session == null || session.getConfInfo() == null ? null : session.getConfInfo().getConfInfoModel();
        return info != null && info.extInfo != null && "host".equals(info.extInfo.get("screenShare"));
    }

    // asr entry
    /** Whether this member may start the AI transcription: the host always, others when the host allows participants to start it. */
    public static boolean canStartAsr(IConfSession session) {
        if (session == null) {
            return false;
        }
        if (session.getSelf() != null && session.getSelf().isHost(true)) {
            return true;
        }
        com.alibaba.android.mozisdk.conf.service.asr.AsrService asr = session.getAPI(com.alibaba.android.mozisdk.conf.service.asr.AsrService.class);
        return asr != null && asr.getAsrInfo().allowParticipantsStart;
    }

    // engine
    /** Logs which features the new session's conference has. */
    public static void check(IConfSession session) {
        checkSince(session, -1L);
    }

    /** As check, with the time taken since startTime (elapsed-realtime ms; negative: not timed). */
    public static void checkSince(IConfSession session, long startTime) {
        if (session == null) {
            return;
        }
        String cost = startTime < 0 ? "" : ", cost " + (android.os.SystemClock.elapsedRealtime() - startTime) + "ms";
        com.alibaba.android.mozisdk.utils.DDLog.info("ConfFeatureChecker", "conf " + session.getConfId()
                + ", bizType " + getBizType(session) + ", largeConf " + session.isLargeConf() + cost);
    }

    /** The access request's extra parameter: the conference's password (as getPassword). */
    public static String buildAccessParams(IConfSession session) {
        return getPassword(session);
    }

    /** Whether the conference's business turns the camera off. */
    public static boolean isCameraDisabled(IConfSession session) {
        com.alibaba.android.mozisdk.conf.biz.ConfBizDelegate delegate = session == null ? null : session.getConfBizDelegate();
        return delegate != null && !delegate.isCameraEnabled();
    }

    public static void onMakeCall(IConfSession session) {
        com.alibaba.android.mozisdk.utils.DDLog.info("ConfFeatureChecker", "make call " + (session == null ? null : session.getConfId()));
    }

    public static void onJoinStarted(IConfSession session) {
        com.alibaba.android.mozisdk.utils.DDLog.info("ConfFeatureChecker", "join started " + (session == null ? null : session.getConfId()));
    }

    /** The end code of a conference turned down: 10002, a local end (no leave is sent to the server). */
    public static int toEndCode(RejectReason reason) {
        return 10002;
    }

    /** Keeps the conference's licences in the session's remote values, each under its key. */
    public static void updateLicenses(IConfSession session, java.util.Map<String, String> licenses) {
        if (session == null || licenses == null || session.getRemoteExtension() == null) {
            return;
        }
        for (java.util.Map.Entry<String, String> entry : licenses.entrySet()) {
            session.getRemoteExtension().put(entry.getKey(), entry.getValue());
        }
    }
}
