package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * A helper that follows one conference session: attached to it (setSession) and detached from it
 * (clearSession) by the conference screens.
 */
public abstract class TeleConfSessionBase {
    private IConfSession session;

    public void setSession(IConfSession session) {
        this.session = session;
    }

    public void clearSession() {
        this.session = null;
    }

    /** Attaches to the session (as setSession). */
    public void attach(IConfSession session) {
        setSession(session);
    }

    /** Detaches from the session (as clearSession). */
    public void detach() {
        clearSession();
    }

    public IConfSession getSession() {
        return session;
    }

    public IConfSession getConfSession() {
        return session;
    }
}
