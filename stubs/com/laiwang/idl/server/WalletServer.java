// Stands in for the wallet / red-packet RPC server: an in-process store that keeps what it is sent.
package com.laiwang.idl.server;

/**
 * One shared instance keeps settings in memory under its own lock: balances start as the fixed
 * string "0.00" until setBalance, bindAccount accepts any non-empty code and user id without
 * checking one against the other, packets answers a copy of either list, and reset restores every
 * starting value.
 */
public final class WalletServer {
    private static final WalletServer INSTANCE = new WalletServer();

    private String boundAccount;
    private String payPassword;
    private boolean withdrawForbidden;
    private int balanceEnable = 1;
    private String hongbaoBalance = "0.00";
    private String dingdingBalance = "0.00";
    private final java.util.List<String> received = new java.util.ArrayList<>();
    private final java.util.List<String> sent = new java.util.ArrayList<>();

    public static WalletServer getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        boundAccount = null;
        payPassword = null;
        withdrawForbidden = false;
        balanceEnable = 1;
        hongbaoBalance = "0.00";
        dingdingBalance = "0.00";
        received.clear();
        sent.clear();
    }

    public synchronized java.util.List<String> packets(boolean isReceived) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/WalletServer/packets", new java.util.ArrayList<>(isReceived ? received : sent), isReceived);
    }

    public synchronized String queryBindInfo() {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/WalletServer/queryBindInfo", boundAccount == null ? "" : boundAccount);
    }

    /** Binds the account the auth code was issued for; an empty code binds nothing. */
    public synchronized boolean bindAccount(String authCode, String userId) {
        if (authCode == null || authCode.isEmpty() || userId == null || userId.isEmpty()) {
            return unnamed.DevLogManager.getInstance().logAnswer("/r/WalletServer/bindAccount", false, authCode, userId);
        }
        boundAccount = userId;
        return unnamed.DevLogManager.getInstance().logAnswer("/r/WalletServer/bindAccount", true, authCode, userId);
    }

    public synchronized void unbind() {
        unnamed.DevLogManager.getInstance().logAnswer("/r/WalletServer/unbind", null);
        boundAccount = null;
    }

    public synchronized void setPayPassword(String password) {
        payPassword = password;
    }

    /** No pay password set means nothing can match. */
    public synchronized boolean verifyPayPassword(String password) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/WalletServer/verifyPayPassword", payPassword != null && payPassword.equals(password), password);
    }

    public synchronized void setWithdrawForbidden(boolean forbidden) {
        withdrawForbidden = forbidden;
    }

    public synchronized boolean isWithdrawForbidden() {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/WalletServer/isWithdrawForbidden", withdrawForbidden);
    }

    public synchronized void setBalance(int enable, String hongbao, String dingding) {
        balanceEnable = enable;
        hongbaoBalance = hongbao;
        dingdingBalance = dingding;
    }

    /** {enable, hongbaoBalance, dingdingBalance} */
    public synchronized Object[] queryBalance() {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/WalletServer/queryBalance", new Object[]{balanceEnable, hongbaoBalance, dingdingBalance});
    }
}
