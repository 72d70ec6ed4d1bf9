package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * A piece of a conference's behaviour that lives while it is attached to a session: attach hands it
 * the session and runs onAttach; detach runs onDetach and lets the session go.
 */
public abstract class ConfBehavior {
    private IConfSession confSession;

    public final void attach(IConfSession session) {
        confSession = session;
        onAttach();
    }

    public final void detach() {
        if (confSession == null) {
            return;
        }
        onDetach();
        confSession = null;
    }

    public IConfSession getConfSession() {
        return confSession;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }
}
