package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * A helper that follows one conference session, set (setSession, attach) and cleared (clearSession)
 * by the conference screens.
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

    /** Stops following the session; the session stays readable for the subclass's own cleanup. */
    public void detach() {
    }

    public IConfSession getSession() {
        return session;
    }

    public IConfSession getConfSession() {
        return session;
    }
}
