package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.List;

/** Lets registered handlers take a profile tap in a chat before the default profile page opens. */
public final class ProfileInterceptor {
    public interface Handler {
        boolean onProfileClick(Activity activity, Conversation conversation, long uid);
    }

    private static final List<Handler> HANDLERS = new ArrayList<>();

    private ProfileInterceptor() {
    }

    public static synchronized void register(Handler handler) {
        HANDLERS.add(handler);
    }

    public static synchronized void unregister(Handler handler) {
        HANDLERS.remove(handler);
    }

    /** Whether a handler took the tap. */
    public static synchronized boolean intercept(Activity activity, Conversation conversation, long uid) {
        for (Handler handler : HANDLERS) {
            if (handler.onProfileClick(activity, conversation, uid)) {
                return true;
            }
        }
        return false;
    }
}
