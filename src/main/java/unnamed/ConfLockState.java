package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Whether a conference session is locked (no new members may join), as last set through
 * ConfLockHelper; a session never locked is unlocked.
 */
public final class ConfLockState {
    private static final Map<IConfSession, Boolean> LOCKED = Collections.synchronizedMap(new WeakHashMap<>());

    private ConfLockState() {
    }

    public static boolean isLocked(IConfSession session) {
        return Boolean.TRUE.equals(LOCKED.get(session));
    }

    static void setLocked(IConfSession session, boolean locked) {
        LOCKED.put(session, locked);
    }
}
