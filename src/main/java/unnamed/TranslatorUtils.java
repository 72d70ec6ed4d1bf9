package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * Interpreters in a conference: a member the host made an interpreter carries "interpreter" = "1"
 * among its server-kept values.
 */
public final class TranslatorUtils {
    private TranslatorUtils() {
    }

    public static boolean isSelfTranslator(IConfSession session) {
        return session != null && session.getSelf() != null
                && "1".equals(session.getSelf().getRemoteExtension().getValue("interpreter"));
    }
}
