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

    // part 11
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, MoziConfInfoModel> CONF_INFOS = new ConcurrentHashMap<>();
    private static volatile ConfInfoCache sCache;

    /** Keeps what the server told of a conference, by its id. */
    public static void saveConfInfo(MoziConfInfoModel model) {
        if (model != null && model.conferenceId != null) {
            CONF_INFOS.put(model.conferenceId, model);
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

    /** The conference of the last join-info answer; null when none is kept. */
    public static MoziConfInfoModel getCachedConfInfoModel() {
        ConfInfoCache cache = sCache;
        return cache == null ? null : cache.confInfo;
    }

    /** Drops the kept answers. */
    public static void clearConfInfoCache() {
        sCache = null;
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

    // part 10
    /** Whether the session's conference is held for a group chat; false without a session or its info. */
    public static boolean isGroupConf(com.alibaba.android.mozisdk.conf.IConfSession session) {
        return session != null && session.getConfInfo() != null && session.getConfInfo().isGroupConf();
    }

    /** Whether the session's conference calls several parties together; false without a session or its info. */
    public static boolean isMultiPartyConf(com.alibaba.android.mozisdk.conf.IConfSession session) {
        return session != null && session.getConfInfo() != null && session.getConfInfo().isMultiPartyConf();
    }

    // part 11
    /** Tells the user the error: its message, or the given text when it has none. */
    public static void showError(ConfError error, int fallbackResId) {
        String message = error != null ? error.getMessage() : null;
        if (android.text.TextUtils.isEmpty(message)) {
            ToastNotifier.getInstance().commonNotify(fallbackResId);
        } else {
            ToastNotifier.getInstance().commonStringNotify(message);
        }
    }
}
