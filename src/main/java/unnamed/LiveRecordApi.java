/*
 * Renames a live record through the live server and delivers the outcome to the callback on the
 * main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.dingtalk.live.idl.models.RenameLiveRecordV2RspModel;
import com.alibaba.wukong.Callback;
import com.laiwang.idl.server.LiveServer;

/** Live record requests; replies arrive on the main thread. */
public final class LiveRecordApi {
    /**
     * Main-looper handler, so the callback runs on the UI thread whichever thread called.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LiveRecordApi() {
    }

    public static void renameLiveRecord(String cid, String liveUuid, String title,
                                        final Callback<RenameLiveRecordV2RspModel> callback) {
        // A null return means success; any other string becomes the message of onException with
        // code "404".
        final String error = LiveServer.getInstance().rename(cid, liveUuid, title);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(new RenameLiveRecordV2RspModel());
                } else {
                    callback.onException("404", error);
                }
            }
        });
    }
}
