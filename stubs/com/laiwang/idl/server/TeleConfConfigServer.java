// Stands in for the teleconference config server behind TeleConfConfigIService: an in-process server that keeps the conference config its admin sets (each value by its key: switches, "max_conf_members", "default_pick_count", "biz_numbers" as a list of {id, number, owner, default}) and answers it as JSON text to the clients that refresh their config.
package com.laiwang.idl.server;

import com.alibaba.android.teleconf.sdk.idl.service.TeleConfConfigIService;
import com.laiwang.idl.client.RequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class TeleConfConfigServer implements TeleConfConfigIService {
    private JSONObject config = new JSONObject();

    /** Keeps a config value, as the admin console hands it to the server. */
    public synchronized void set(String key, Object value) throws JSONException {
        config.put(key, value);
    }

    /** Forgets every value. */
    public synchronized void clear() {
        config = new JSONObject();
    }

    @Override
    public synchronized void getConfConfig(RequestHandler<String> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/TeleConfConfigIService/getConfConfig", callback);
        callback.onSuccess(config.toString());
    }
}
