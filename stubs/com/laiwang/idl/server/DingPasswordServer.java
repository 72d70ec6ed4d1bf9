// Stands in for the ding password server behind DingPasswordAppI: an in-process server that keeps the passwords handed to it (password -> URL) and answers queries from them.
package com.laiwang.idl.server;

import com.alibaba.android.teleconf.sdk.idl.model.MoziQueryDingPasswordModel;
import com.alibaba.android.teleconf.sdk.idl.model.MoziQueryDingPasswordResultModel;
import com.alibaba.android.teleconf.sdk.idl.service.DingPasswordAppI;
import com.laiwang.idl.client.RequestHandler;

import java.util.HashMap;
import java.util.Map;

public final class DingPasswordServer implements DingPasswordAppI {
    private final Map<String, String> passwords = new HashMap<>();

    /** Keeps a password and the URL it stands for (what sharing a link hands the server). */
    public synchronized void put(String password, String url) {
        passwords.put(password, url);
    }

    @Override
    public synchronized void queryDingPassword(MoziQueryDingPasswordModel param, RequestHandler<MoziQueryDingPasswordResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/DingPasswordAppI/queryDingPassword", callback, param);
        if (param == null || param.dingPassword == null) {
            callback.onException("400", "no password", null);
            return;
        }
        MoziQueryDingPasswordResultModel result = new MoziQueryDingPasswordResultModel();
        String url = passwords.get(param.dingPassword);
        if (url == null) {
            result.code = 404;
            result.cause = "unknown password";
        } else {
            result.code = 200;
            result.content = url;
        }
        callback.onSuccess(result);
    }
}
