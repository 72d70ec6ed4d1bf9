/*
 * A singleton that brings a joined flash conference to the front by starting FlashConfActivity
 * from the app context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.webconf.audio.activity.FlashConfActivity;

/**
 * Shows a flash (instant voice) conference on its screen.
 */
public final class FlashConfController {
    public static final FlashConfController INSTANCE = new FlashConfController();

    private FlashConfController() {
    }

    public void resumeSession(IConfSession session) {
        if (session == null) {
            return;
        }
        Context context = AppContextHolder.get().getContext();
        // This context need not be an Activity, so NEW_TASK is required to start a screen from it;
        // a null session opens nothing.
        context.startActivity(new Intent(context, FlashConfActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
