// Stands in for the mail server's organisation settings: each organisation's mail domain size, dispatch limit and the page its mail is managed on.
package com.laiwang.idl.mail;

import com.laiwang.idl.client.RequestHandler;

import java.util.HashMap;
import java.util.Map;

public final class MailOrgServer {

    private static final MailOrgServer INSTANCE = new MailOrgServer();

    private final Map<Long, Integer> mailboxCounts = new HashMap<>();
    private final Map<Long, int[]> dispatch = new HashMap<>();
    private final Map<Long, String> manageUrls = new HashMap<>();
    private Boolean loginModeForced;

    public static MailOrgServer getInstance() {
        return INSTANCE;
    }

    /** Sets how many mailboxes the organisation's domain has (as the mail admin console does). */
    public synchronized void setMailboxCount(long orgId, int count) {
        mailboxCounts.put(orgId, count);
    }

    public synchronized void getMailboxCount(long orgId, RequestHandler<Integer> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/MailOrgServer/getMailboxCount", handler, orgId);
        Integer count = mailboxCounts.get(orgId);
        handler.onSuccess(count == null ? 0 : count);
    }

    /** Sets the page the organisation's mail is managed on (as the mail admin console does when it opens the domain). */
    public synchronized void setManageUrl(long orgId, String url) {
        manageUrls.put(orgId, url);
    }

    public synchronized void getManageUrl(long orgId, RequestHandler<String> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/MailOrgServer/getManageUrl", handler, orgId);
        String url = manageUrls.get(orgId);
        if (url == null) {
            handler.onException("404", "the organisation has no mail domain", null);
        } else {
            handler.onSuccess(url);
        }
    }

    /** Answers {limit on (1/0), remaining count}. */
    public synchronized void getDispatch(long orgId, RequestHandler<int[]> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/MailOrgServer/getDispatch", handler, orgId);
        int[] d = dispatch.get(orgId);
        handler.onSuccess(d == null ? new int[]{0, 0} : d.clone());
    }

    public synchronized void setDispatch(long orgId, boolean autoDispatch, boolean limit, int remainCount,
                                         RequestHandler<Boolean> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/MailOrgServer/setDispatch", handler, orgId, autoDispatch, limit, remainCount);
        Integer count = mailboxCounts.get(orgId);
        if (limit && (remainCount <= 0 || count == null || remainCount > count)) {
            handler.onException("400", "invalid limit", null);
            return;
        }
        dispatch.put(orgId, new int[]{limit ? 1 : 0, remainCount});
        handler.onSuccess(autoDispatch);
    }

    /** Sets whether the signed-in user's organisation forces its mail login mode (as the admin console does). */
    public synchronized void setLoginModeForced(Boolean forced) {
        loginModeForced = forced;
    }

    /** Answers whether the organisation forces its mail login mode (null when it never set one). */
    public synchronized void getLoginModeForced(RequestHandler<Boolean> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/MailOrgServer/getLoginModeForced", handler);
        handler.onSuccess(loginModeForced);
    }
}
