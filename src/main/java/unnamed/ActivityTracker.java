package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

/** The activity on top (from the lifecycle monitor) and whether a phone call is going on. */
public final class ActivityTracker {
    private ActivityTracker() {
    }

    public static Activity getTopActivity() {
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        return monitor == null ? null : monitor.getTopActivity();
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    /** True while the audio system is in a call (a null context means the app's). */
    public static boolean hasPhoneCall(Context context) {
        Context c = context != null ? context : AppContextHolder.getInstance().getContext();
        if (c == null) {
            return false;
        }
        AudioManager am = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        return am != null && (am.getMode() == AudioManager.MODE_IN_CALL || am.getMode() == AudioManager.MODE_IN_COMMUNICATION);
    }
}
