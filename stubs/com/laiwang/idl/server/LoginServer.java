// Stands in for the sign-in server behind LoginIService: a plain in-process stand-in that keeps every call it is sent and the accounts;
// it signs an account in with any non-empty password (the first sign-in makes the account, a mobile one as the contact server's user of
// that number, named by the account name), offers each kept account its own factors (password, and SMS for a mobile number) and a new one the password, takes
// logouts, and refuses the other sign-ins (no SMS or other verification here).
package com.laiwang.idl.server;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.idl.FactorModel;
import com.alibaba.android.dingtalk.userbase.idl.FactorResultModel;
import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.laiwang.idl.client.RequestHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class LoginServer {
    public static final String ERR_UNAVAILABLE = "sign_in_unavailable";

    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /** Account id to the uid of its user. */
    private final Map<String, Long> accounts = new ConcurrentHashMap<>();
    /** The uids of accounts that are not mobile numbers, from 1. */
    private final AtomicLong nextUid = new AtomicLong(1);

    /** The client the app calls: every call is answered by this server. */
    public LoginIService client() {
        return (LoginIService) Proxy.newProxyInstance(LoginIService.class.getClassLoader(),
                new Class<?>[]{LoginIService.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    received.add(method.getName() + Arrays.deepToString(args));
                    RequestHandler<Object> handler = null;
                    if (args != null && args.length > 0 && args[args.length - 1] instanceof RequestHandler) {
                        handler = (RequestHandler<Object>) args[args.length - 1];
                    }
                    answer(method.getName(), args, unnamed.DevLogManager.getInstance().logRpc(
                            "/r/" + method.getDeclaringClass().getSimpleName() + "/" + method.getName(), args, handler));
                    return null;
                });
    }

    private void answer(String call, Object[] args, RequestHandler<Object> handler) {
        if (handler == null) {
            return;
        }
        switch (call) {
            case "queryLoginFactor": {
                FactorModel request = (FactorModel) args[0];
                if (request == null || request.accountId == null || request.accountId.isEmpty()) {
                    handler.onException("err_parameter", "No account given", null);
                    return;
                }
                FactorResultModel result = new FactorResultModel();
                result.factors = new ArrayList<>();
                result.factors.add(factor("pwd", "Password"));
                if (accounts.containsKey(request.accountId) && isMobile(request.accountId)) {
                    result.factors.add(factor("sms", "SMS code"));
                }
                handler.onSuccess(result);
                return;
            }
            case "loginByAccountPwd": {
                String accountId = (String) args[1];
                String password = (String) args[3];
                if (accountId == null || accountId.trim().isEmpty() || password == null || password.isEmpty()) {
                    handler.onException("err_parameter", "Enter the account and its password", null);
                    return;
                }
                LoginResultModel result = new LoginResultModel();
                result.uid = accounts.computeIfAbsent(accountId.trim(), this::newUid);
                handler.onSuccess(result);
                return;
            }
            case "logout":
                handler.onSuccess(null);
                return;
            case "hasPwd":
                // every kept account was made by a password sign-in
                handler.onSuccess(accounts.containsValue(UserContext.getInstance().getCurrentUid()));
                return;
            default:
                handler.onException(ERR_UNAVAILABLE, "Sign-in service is not available", null);
        }
    }

    private static boolean isMobile(String accountId) {
        return accountId.matches("\\+?[0-9 -]{5,20}");
    }

    /**
     * A mobile account is the contact server's user of that number; another gets the next uid. The new user goes by
     * the account name until the contact server knows another name.
     */
    private long newUid(String accountId) {
        Object contacts = unnamed.ServiceLocator2.getService(com.alibaba.android.user.idl.services.ContactIService.class);
        long[] uid = new long[1];
        if (isMobile(accountId) && contacts instanceof ContactServer) {
            ((ContactServer) contacts).createUsersByMobiles(Collections.singletonList(accountId), new RequestHandler<List<Long>>() {
                @Override
                public void onSuccess(List<Long> uids) {
                    uid[0] = uids.get(0);
                }

                @Override
                public void onException(String code, String reason, Throwable throwable) {
                }
            });
        }
        if (uid[0] <= 0) {
            uid[0] = nextUid.getAndIncrement();
        }
        if (contacts instanceof ContactServer) {
            ((ContactServer) contacts).nameUser(uid[0], accountId);
        }
        return uid[0];
    }

    private static FidoFactorModel factor(String code, String name) {
        FidoFactorModel factor = new FidoFactorModel();
        factor.factorCode = code;
        factor.factorName = name;
        return factor;
    }
}
