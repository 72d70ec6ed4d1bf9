package unnamed;

import android.app.Activity;

import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.wukong.im.Conversation;

/**
 * Checks before a chat starts a live or a video call.
 */
public final class ConfChecker {
    private ConfChecker() {
    }

    /** Starts a group live from the chat. */
    public static void checkLive(Activity activity, String conversationId) {
        if (activity == null || conversationId == null) {
            return;
        }
        CreateConfIntent createConfIntent = new CreateConfIntent();
        createConfIntent.confType = ConfType.VideoConf.name();
        createConfIntent.bizType = "live";
        createConfIntent.fromCid = conversationId;
        createConfIntent.needPreCreate = true;
        ConfCreateNavigator.getInstance().navToCreateConf(activity, createConfIntent);
    }

    /** Every chat supports a video call; only a missing one does not. */
    public static boolean supportsVideoCall(Conversation conversation) {
        return conversation != null;
    }
}
