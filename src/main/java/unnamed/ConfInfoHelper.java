package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the conferences the server described (by conference id) and the last join-info answer,
 * and runs conference work on the main thread. Each part adds the members its callers use.
 */
public final class ConfInfoHelper {
    private ConfInfoHelper() {
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, MoziConfInfoModel> CONF_INFOS = new ConcurrentHashMap<>();
    private static volatile ConfInfoCache sCache;
    private static volatile MoziConfInfoModel sLastConfInfo;

    /** Keeps what the server told of a conference, by its id; the last one is the cached conference. */
    public static void saveConfInfo(MoziConfInfoModel model) {
        if (model != null && model.conferenceId != null) {
            CONF_INFOS.put(model.conferenceId, model);
            sLastConfInfo = model;
        }
    }

    /** The conference kept under this id; null when none. */
    public static MoziConfInfoModel getConfInfo(String conferenceId) {
        return conferenceId == null ? null : CONF_INFOS.get(conferenceId);
    }

    /** Keeps the last join-info answer (replacing the one before). */
    public static void saveConfInfoCache(ConfInfoCache cache) {
        sCache = cache;
    }

    /** The conference the server last told of (a join-info or schedule answer); null when none is kept or the cache was dropped. */
    public static MoziConfInfoModel getCachedConfInfoModel() {
        return sLastConfInfo;
    }

    /** Drops the kept answers. */
    public static void clearConfInfoCache() {
        sCache = null;
        sLastConfInfo = null;
        CONF_INFOS.clear();
    }

    /** Runs the task later on the main thread. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Runs the task on the main thread: at once when called there, else posted. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Whether this device's member hosts the conference. */
    public static boolean isHost(IConfSession session) {
        ConfMember self = session == null ? null : session.getSelf();
        return self != null && self.isHost();
    }

    /** Whether the session's conference is held for a group chat; false without a session or its info. */
    public static boolean isGroupConf(com.alibaba.android.mozisdk.conf.IConfSession session) {
        return session != null && session.getConfInfo() != null && session.getConfInfo().isGroupConf();
    }

    /** Whether the session's conference calls several parties together; false without a session or its info. */
    public static boolean isMultiPartyConf(com.alibaba.android.mozisdk.conf.IConfSession session) {
        return session != null && session.getConfInfo() != null && session.getConfInfo().isMultiPartyConf();
    }

    /** Tells the user the error: its message, or the given text when it has none. */
    public static void showError(ConfError error, int fallbackResId) {
        String message = error != null ? error.getMessage() : null;
        if (android.text.TextUtils.isEmpty(message)) {
            ToastNotifier.getInstance().commonNotify(fallbackResId);
        } else {
            ToastNotifier.getInstance().commonStringNotify(message);
        }
    }

    // conference navigation
    /** The conference info kept by the last join lookup; null when none is kept. */
    public static MoziConfInfoModel getCachedConfInfo() {
        return getCachedConfInfoModel();
    }

    /** Whether the session records flash minutes (bizType "flash_minutes"). */
    public static boolean isFlashMinutesConf(IConfSession session) {
        return session != null && "flash_minutes".equals(ConfFeatureChecker.getBizType(session));
    }

    /** Whether the session casts a screen to a room device (bizType "projection"). */
    public static boolean isProjectionConf(IConfSession session) {
        return session != null && "projection".equals(ConfFeatureChecker.getBizType(session));
    }

    /** Whether a conference of this bizType is held for a group: a plain video meeting (null) or a voice meeting. */
    public static boolean isGroupConfType(String bizType) {
        return bizType == null || "audio_conf".equals(bizType);
    }

    /** Whether a conference of this kind is made at once, without pre-creating the room: one-to-one talks. */
    public static boolean isPreCreateSupported(com.alibaba.android.mozisdk.conf.ConfType type, String bizType) {
        return "single_talk".equals(bizType) || "audio_talk".equals(bizType);
    }

    /** Copies the conference's id, title and room code into the join intent. */
    public static void fillJoinIntent(com.alibaba.android.teleconf.mozi.activity.JoinConfIntent intent,
            com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl info) {
        intent.confId = info.confId;
        intent.confTitle = info.title;
        intent.roomCode = info.roomCode;
    }

    /** Tells the user the conference is open only to its organisation's members. */
    public static void showInnerConfTip() {
        ToastNotifier.getInstance().commonNotify(RingtoneStringIds.dt_conf_internal_conf_error_tips);
    }

    /** Shows the error in a dialog with the given title and button; without a live screen it is a toast. */
    public static void showErrorDialog(android.content.Context context, ConfError error, String title, String button,
            android.content.DialogInterface.OnClickListener listener, boolean cancelable) {
        String message = error != null ? error.getMessage() : null;
        if (!(context instanceof android.app.Activity) || !ActivityUtils.isActivityValid((android.app.Activity) context)) {
            ToastNotifier.getInstance().commonStringNotify(android.text.TextUtils.isEmpty(message) ? title : message);
            return;
        }
        new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(button, listener).setCancelable(cancelable).show();
    }

    // pre-join
    /** The last join-info answer kept; null when none is. */
    public static ConfInfoCache getConfInfoCache() {
        return sCache;
    }

    /** Keeps (or with null drops, with the cached conference) the last join-info answer. */
    public static void setConfInfoCache(ConfInfoCache cache) {
        sCache = cache;
        if (cache == null) {
            sLastConfInfo = null;
        }
    }

    /** Copies the looked-up conference into the join intent: id, title, room code and the answer it came with. */
    public static void fillIntentWithConfInfo(com.alibaba.android.teleconf.mozi.activity.JoinConfIntent intent,
            com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl info) {
        if (intent == null || info == null) {
            return;
        }
        fillJoinIntent(intent, info);
        intent.setGetJoinInfoResultModel(info.getJoinInfoModel());
        intent.setScheduleConfQueryResultModel(info.getScheduleConfQueryInfoModel());
    }

    /** Whether the session's conference is voice only (no camera, bizType "audio_conf" or "audio_talk"). */
    public static boolean isAudioOnly(IConfSession session) {
        String bizType = ConfFeatureChecker.getBizType(session);
        return "audio_conf".equals(bizType) || "audio_talk".equals(bizType);
    }

    /** Whether a conference of this bizType is of the given kind: a video conference is a plain meeting (no bizType) or "video_conf". */
    public static boolean isBizOfConfType(com.alibaba.android.mozisdk.conf.ConfType type, String bizType) {
        if (type == com.alibaba.android.mozisdk.conf.ConfType.VideoConf) {
            return android.text.TextUtils.isEmpty(bizType) || "video_conf".equals(bizType);
        }
        return false;
    }

    /** Whether the session is a call (a one-to-one talk: bizType "single_talk" or "audio_talk"). */
    public static boolean isCallConf(IConfSession session) {
        String bizType = ConfFeatureChecker.getBizType(session);
        return "single_talk".equals(bizType) || "audio_talk".equals(bizType);
    }

    /** Whether the session is a meeting started at once (no bizType, not scheduled). */
    public static boolean isInstantConf(IConfSession session) {
        return session != null && android.text.TextUtils.isEmpty(ConfFeatureChecker.getBizType(session))
                && (session.getConfInfo() == null || session.getConfInfo().getScheduleQueryResult() == null);
    }

    /**
     * Activates the session made before (newBlankConf) on the engine and joins the conference of the request on it, so
     * the conference runs with what was set on that session; the callback hears it activated and joined, or failed.
     */
    public static void joinConf(IConfSession session, com.alibaba.android.mozisdk.request.JoinConfRequest request, ActivateCallback callback) {
        com.alibaba.android.mozisdk.ConfEngine.getInstance().activateBlankConf(session,
                new com.alibaba.android.mozisdk.utils.DDCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (request.getConfInfo() != null) {
                            session.syncConfInfo(request.getConfInfo());
                        }
                        session.join(request, new com.alibaba.android.mozisdk.utils.DDCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                callback.onActivated();
                                callback.onSuccess(session);
                            }

                            @Override
                            public void onFail(ConfError error) {
                                callback.onFail(error);
                            }
                        });
                    }

                    @Override
                    public void onFail(ConfError error) {
                        callback.onFail(error);
                    }
                });
    }

    // transcription permission
    /** Whether this device's member hosts the conference; withCoHost: a co-host counts as well. */
    public static boolean isHost(IConfSession session, boolean withCoHost) {
        ConfMember self = session == null ? null : session.getSelf();
        return self != null && self.isHost(withCoHost);
    }

    // member list
    /** Whether members' own nicks are shown beside the nicks they use in the conference ("showOriginNick" "1" in its ext info; the default when unset). */
    public static boolean shouldShowOriginNick(IConfSession session, boolean defaultValue) {
        MoziConfInfoModel info = session == null || session.getConfInfo() == null ? null : session.getConfInfo().getConfInfoModel();
        String value = info != null && info.extInfo != null ? info.extInfo.get("showOriginNick") : null;
        return value == null ? defaultValue : "1".equals(value);
    }

    // settings menu
    /** Whether the conference runs in speed mode (lower video quality), as this device set it. */
    public static boolean isSpeedMode(com.alibaba.android.mozisdk.conf.IConfSession session) {
        return session != null && session.getLocalExtension() != null
                && "true".equals(session.getLocalExtension().getString("speed_mode"));
    }

    /** Turns speed mode on or off for the conference; the cause says who asked. */
    public static void setSpeedMode(com.alibaba.android.mozisdk.conf.IConfSession session, boolean enabled, String cause) {
        if (session == null || session.getLocalExtension() == null) {
            return;
        }
        session.getLocalExtension().setValue("speed_mode", String.valueOf(enabled));
        session.getLocalExtension().setValue("speed_mode_cause", cause);
    }

    // teleconf plugin
    /** As saveConfInfo. */
    public static void cacheConfInfo(MoziConfInfoModel model) {
        saveConfInfo(model);
    }

    /** As setConfInfoCache. */
    public static void storeInfoCache(ConfInfoCache cache) {
        setConfInfoCache(cache);
    }

    /** The conference is open only to its organisation's members: tells the user. */
    public static void onInnerConfCheckFailed() {
        showInnerConfTip();
    }

    /** The conference is inner to another organisation: tells the user (as showInnerConfTip). */
    public static void onUnsupported() {
        showInnerConfTip();
    }

    /** As fillIntentWithConfInfo. */
    public static void attachToIntent(com.alibaba.android.teleconf.mozi.activity.JoinConfIntent intent,
            com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl info) {
        fillIntentWithConfInfo(intent, info);
    }

    /** Whether the host switched the session's flag on ("session_flag" "1" among the conference's shared values). */
    public static boolean isSessionFlagOn(IConfSession session) {
        com.alibaba.android.mozisdk.framework.extension.ValueExtension remote = session == null ? null : session.getRemoteExtension();
        return remote != null && "1".equals(remote.getString("session_flag"));
    }
}
