/*
 * Records the outcome of each join step under its name, in the order steps were first recorded.
 * Every success or failure call goes through mark, which also logs the step's new value.
 */
package unnamed;

import com.alibaba.android.mozisdk.utils.DDLog;

import java.util.LinkedHashMap;
import java.util.Map;

/** A session's join steps with the time each ended and its outcome, for the join's statistics. */
public class SessionStatsHolder {
    private final Map<String, String> steps = new LinkedHashMap<>();

    private synchronized void mark(String step, ConfError error) {
        // A repeated step overwrites its earlier outcome but keeps its first position. Success
        // stores "ok@" plus the current epoch millis; failure stores "fail " plus the error's
        // description.
        steps.put(step, error == null ? "ok@" + System.currentTimeMillis() : "fail " + ConfError.describe(error));
        DDLog.debug("SessionStats", step + " " + steps.get(step));
    }

    public void onAccessInfoSuccess() {
        mark("access_info", null);
    }

    public void onAccessInfoFail(ConfError error) {
        mark("access_info", error);
    }

    public void onMcsConnected() {
        mark("mcs_connect", null);
    }

    public void onMcsFailed(ConfError error) {
        mark("mcs_connect", error);
    }

    public void onSubscribeAudioSuccess() {
        mark("subscribe_audio", null);
    }

    public void onSubscribeAudioFail(ConfError error) {
        mark("subscribe_audio", error);
    }

    public void onAppJoinSuccess() {
        mark("app_join", null);
    }

    public void onAppJoinFail(ConfError error) {
        mark("app_join", error);
    }
}
