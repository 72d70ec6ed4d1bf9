/*
 * Keeps one shared map from a kind string to its delegate. find reads the message's
 * profile_delegate extension and looks that kind up. Both methods lock the instance, so a register
 * and a lookup on different threads do not interleave.
 */
package unnamed;

import com.alibaba.wukong.im.Message;

import java.util.HashMap;
import java.util.Map;

/** The profile click delegates, by the message's "profile_delegate" extension. */
public class ProfileClickDelegateRegistry {
    private static final ProfileClickDelegateRegistry INSTANCE = new ProfileClickDelegateRegistry();
    private final Map<String, ProfileClickDelegate> delegates = new HashMap<>();

    public static ProfileClickDelegateRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String kind, ProfileClickDelegate delegate) {
        // A later register for the same kind replaces the earlier delegate.
        delegates.put(kind, delegate);
    }

    public synchronized ProfileClickDelegate find(Message message) {
        String kind = message == null ? null : message.extension("profile_delegate");
        // A null message, a missing extension or an unregistered kind all give null.
        return kind == null ? null : delegates.get(kind);
    }
}
