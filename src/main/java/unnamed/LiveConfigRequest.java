package unnamed;

import com.alibaba.android.mozisdk.utils.DDCallback;
import com.laiwang.idl.server.LiveReplayServer;

/** Asks the live server for the config of one live. */
public class LiveConfigRequest {
    /** Sends the request; a live the server does not know fails with its not-found code. */
    public void send(String liveUuid, String cid, DDCallback<LiveConfigResult> callback) {
        if (callback == null) {
            return;
        }
        LiveReplayServer.Replay replay = LiveReplayServer.getInstance().detail(liveUuid);
        if (replay == null) {
            callback.onFail(ConfError.create(LiveReplayServer.CODE_NOT_FOUND, "live not found"));
            return;
        }
        callback.onSuccess(new LiveConfigResult());
    }
}
