/*
 * Starts joining a flash conference from a JoinConfIntent: JoinRequestFactory builds the request,
 * ConfEngine joins the conference, and the result decides what the user sees.
 */
package unnamed;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;

/**
 * Joins a flash (instant voice) conference and resumes it on its screen.
 */
public final class FlashConfJoinHelper {
    private FlashConfJoinHelper() {
    }

    public static void handleJoin(JoinConfIntent intent) {
        // The join is asynchronous. On success the session goes to FlashConfController, which
        // opens the conference screen; on failure the error is shown with the join-failed text.
        ConfEngine.getInstance().joinConf(JoinRequestFactory.buildJoinRequest(intent), new DDCallback<IConfSession>() {
            @Override
            public void onSuccess(IConfSession session) {
                FlashConfController.INSTANCE.resumeSession(session);
            }

            @Override
            public void onFail(ConfError error) {
                ConfInfoHelper.showError(error, RingtoneStringIds.conf_txt_join_video_conf_fail);
            }
        });
    }
}
