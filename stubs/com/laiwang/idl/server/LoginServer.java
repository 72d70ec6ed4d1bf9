// Stands in for the sign-in server behind LoginIService: a plain in-process stand-in that keeps every call it is sent, offers password and SMS factors for a named account, takes logouts, and refuses every sign-in (no accounts exist here).
package com.laiwang.idl.server;

import com.alibaba.android.dingtalk.userbase.idl.FactorModel;
import com.alibaba.android.dingtalk.userbase.idl.FactorResultModel;
import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.laiwang.idl.client.RequestHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class LoginServer {
    public static final String ERR_UNAVAILABLE = "sign_in_unavailable";

    private final List<String> received = Collections.synchronizedList(new ArrayList<>());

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
                    answer(method.getName(), args, handler);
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
                result.factors.add(factor("sms", "SMS code"));
                handler.onSuccess(result);
                return;
            }
            case "logout":
                handler.onSuccess(null);
                return;
            case "hasPwd":
                handler.onSuccess(Boolean.FALSE);
                return;
            default:
                handler.onException(ERR_UNAVAILABLE, "Sign-in service is not available", null);
        }
    }

    private static FidoFactorModel factor(String code, String name) {
        FidoFactorModel factor = new FidoFactorModel();
        factor.factorCode = code;
        factor.factorName = name;
        return factor;
    }
}
