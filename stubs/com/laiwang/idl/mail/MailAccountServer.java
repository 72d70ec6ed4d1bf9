// Stands in for the mail server's account settings: the signed-in user's mailbox address, mail login mode and whether their mailbox is blocked from the app.
package com.laiwang.idl.mail;

import com.laiwang.idl.client.RequestHandler;

public final class MailAccountServer {

    private static final MailAccountServer INSTANCE = new MailAccountServer();

    private String account;
    private Integer loginMode;
    private Boolean shielded;

    public static MailAccountServer getInstance() {
        return INSTANCE;
    }

    /** Opens a mailbox at this address for the user (as the mail admin console does); null closes it. */
    public synchronized void setAccount(String address) {
        account = address;
    }

    /** The user's mailbox address, null when they have none. */
    public synchronized String getAccount() {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/MailAccountServer/getAccount", account);
    }

    /** Sets the user's mail login mode (as the admin console does). */
    public synchronized void setLoginMode(Integer mode) {
        loginMode = mode;
    }

    /** Answers the user's mail login mode (null when none was set). */
    public synchronized void getLoginMode(RequestHandler<Integer> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/MailAccountServer/getLoginMode", handler);
        handler.onSuccess(loginMode);
    }

    /** Whether blocking is offered for this mailbox: null while it is not, else the current state. */
    public synchronized Boolean getShielded() {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/MailAccountServer/getShielded", shielded);
    }

    /** Sets the mailbox's blocked state (as the admin console does, or the user's toggle). */
    public synchronized void setShielded(Boolean value) {
        shielded = value;
    }

    public synchronized void updateShielded(boolean value, RequestHandler<Boolean> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/MailAccountServer/updateShielded", handler, value);
        if (shielded == null) {
            handler.onException("403", "shield not supported", null);
            return;
        }
        shielded = value;
        handler.onSuccess(Boolean.TRUE);
    }
}
