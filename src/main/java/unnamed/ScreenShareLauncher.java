/*
 * Asks the session's screencast service to start screen sharing and only logs the outcome. Success
 * logs whether sharing was granted, and failure logs the error. Nothing is returned to the caller.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ScreencastService;
import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * Starts sharing the screen in a conference through its screencast service.
 */
public final class ScreenShareLauncher {
    private ScreenShareLauncher() {
    }

    public static void start(Activity activity, IConfSession session) {
        ScreencastService service = session.getScreencastService();
        // A null activity, or a session without a screencast service, ends the call before any
        // request is made.
        if (activity == null || service == null) {
            return;
        }
        service.requestScreenSharing(new DDCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean granted) {
                LogWriter.log("ScreenShareLauncher", "screen sharing granted: " + granted);
            }

            @Override
            public void onFail(ConfError error) {
                LogWriter.log("ScreenShareLauncher", "screen sharing refused: " + error);
            }
        });
    }
}
