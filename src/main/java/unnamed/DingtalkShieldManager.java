package unnamed;

import com.laiwang.idl.mail.MailAccountServer;

/**
 * Whether the user's mailbox can be blocked from the app and whether it is, as the mail server
 * keeps it.
 */
public final class DingtalkShieldManager {
    private static final DingtalkShieldManager INSTANCE = new DingtalkShieldManager();

    private DingtalkShieldManager() {
    }

    public static DingtalkShieldManager getInstance() {
        return INSTANCE;
    }

    public boolean isSupported() {
        return MailAccountServer.getInstance().getShielded() != null;
    }

    public boolean isShielded() {
        return Boolean.TRUE.equals(MailAccountServer.getInstance().getShielded());
    }
}
