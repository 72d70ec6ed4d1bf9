package unnamed;

import com.alibaba.android.mozisdk.conf.ConfStateReason;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MicController;
import com.alibaba.android.mozisdk.conf.MicToggleParam;

/**
 * Turns the session's microphone on or off for a reason other than the user's own tap.
 */
public final class MicStateHelper {
    private MicStateHelper() {
    }

    public static void updateMic(IConfSession session, boolean open, ConfStateReason reason) {
        MicController controller = session.getAPI(MicController.class);
        if (controller != null) {
            controller.toggleMic(open, new MicToggleParam(reason.cause, false, null));
        }
    }
}
