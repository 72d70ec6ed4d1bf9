package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * The teleconference the user is in, seen from the plugin: whether its floating window should be
 * shown, and hanging up or leaving the current session of the conference engine.
 */
public final class ConfSession {
    private static ConfSession instance;

    private final Context context;
    private boolean showFloating;

    private ConfSession(Context context) {
        this.context = context;
    }

    public static synchronized ConfSession getInstance(Context context) {
        if (instance == null) {
            instance = new ConfSession(context);
        }
        return instance;
    }

    public void setShowFloating(boolean show) {
        showFloating = show;
    }

    public boolean isShowFloating() {
        return showFloating;
    }

    /** Ends the current session for everyone (the host's hang-up). */
    public void hangUp() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session != null) {
            session.terminate();
        }
        showFloating = false;
    }

    /** Leaves the current session; the others stay. */
    public void leaveConf() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session != null) {
            session.leave();
        }
        showFloating = false;
    }

    /** Shows the floating window again while a session is open. */
    public void refresh() {
        showFloating = ConfEngine.getInstance().getCurrentSession() != null && showFloating;
    }
}
