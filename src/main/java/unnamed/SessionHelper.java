package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Marks a session of a call or an instant meeting so the screens that follow treat it as started from here. */
public class SessionHelper {
    public void init(IConfSession session) {
        if (session != null && session.getLocalExtension() != null) {
            session.getLocalExtension().setValue("KEY_SESSION_STARTED_FROM_PRE_JOIN", String.valueOf(true));
        }
    }
}
