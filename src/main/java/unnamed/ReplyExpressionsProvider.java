/*
 * Hands out one ReplyExpressionsUpdate per account name, creating and storing it on the first
 * request; the lock on get stops two concurrent first requests from each making their own.
 */
package unnamed;

import com.alibaba.alimei.mail.present.ReplyExpressionsUpdate;

import java.util.HashMap;
import java.util.Map;

/**
 * One quick-reply expression list per account.
 */
public final class ReplyExpressionsProvider {

    private static final Map<String, ReplyExpressionsUpdate> BY_ACCOUNT = new HashMap<>();

    private ReplyExpressionsProvider() {
    }

    public static synchronized ReplyExpressionsUpdate get(String accountName) {
        ReplyExpressionsUpdate update = BY_ACCOUNT.get(accountName);
        if (update == null) {
            update = new ReplyExpressionsUpdate();
            BY_ACCOUNT.put(accountName, update);
        }
        return update;
    }
}
