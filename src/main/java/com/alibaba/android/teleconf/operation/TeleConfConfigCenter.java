package com.alibaba.android.teleconf.operation;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.teleconf.sdk.idl.service.TeleConfConfigIService;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import com.laiwang.idl.client.RequestHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.ConfConfigHolder;
import unnamed.ServiceLocator2;

/**
 * The teleconference configuration the client keeps: member-picker and conference limits, the
 * request timeout, how long a fetched config stays fresh, and the business numbers the user may
 * call from, as the config server answers them. Values are kept in memory; a refresh marks the
 * config fresh for its expiry time.
 */
public class TeleConfConfigCenter {
    /** Conversation biz type of a VoIP call conversation. */
    public static final long voipBizType = 10000L;

    private static final long DEFAULT_TIMEOUT = 30000L;
    private static final TeleConfConfigCenter INSTANCE = new TeleConfConfigCenter();
    private static JSONObject config;
    private static String conversationId;

    private long timeoutMillis = DEFAULT_TIMEOUT;
    private long configExpireTime = 24 * 3600 * 1000L;
    private long refreshedAt;
    private int defaultPickCount = 9;
    private int maxConfMembers = 16;
    private int trackType;
    private final Map<String, Boolean> switches = new HashMap<>();
    private final Map<String, TelBizNumInfo> bizNumbers = new HashMap<>();
    private TelBizNumInfo defaultBizNumber;

    public static TeleConfConfigCenter getInstance() {
        return INSTANCE;
    }

    /** The last config loaded, or null before any. */
    public static JSONObject getConfig() {
        return config;
    }

    /** The conversation the config names for conference notices. */
    public static String getConversationId() {
        return conversationId;
    }

    /** The config as JSON text, or null before any. */
    public static String getConfigInfo() {
        return config == null ? null : config.toString();
    }

    public int getDefaultPickCount() {
        return defaultPickCount;
    }

    public int getMaxConfMembers() {
        return maxConfMembers;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setTimeoutMillis(long millis) {
        timeoutMillis = millis;
    }

    public void resetTimeout() {
        timeoutMillis = DEFAULT_TIMEOUT;
    }

    public void setConfigExpireTime(long millis) {
        configExpireTime = millis;
    }

    /** Reloads the config from the config server when forced or when it has expired; listener (may be null) gets the result. */
    public void refreshConfig(boolean force, final ApiEventListener<JSONObject> listener) {
        final long now = System.currentTimeMillis();
        if (force || config == null || now - refreshedAt > configExpireTime) {
            ServiceLocator2.getService(TeleConfConfigIService.class).getConfConfig(new RequestHandler<String>() {
                @Override
                public void onSuccess(String json) {
                    try {
                        config = new JSONObject(json);
                    } catch (JSONException e) {
                        onException("-1", e.getMessage(), e);
                        return;
                    }
                    loadLocalConfig();
                    refreshedAt = now;
                    if (listener != null) {
                        listener.onDataReceived(config);
                    }
                }

                @Override
                public void onException(String code, String reason, Throwable throwable) {
                    if (listener != null) {
                        listener.onException(code, reason);
                    }
                }
            });
            return;
        }
        if (listener != null) {
            listener.onDataReceived(config);
        }
    }

    public void updateConfig() {
        refreshConfig(false, null);
    }

    public void updateSettings() {
        refreshConfig(false, null);
    }

    /** Reads the config values into the fields; with no config the defaults stay. */
    public void loadLocalConfig() {
        if (config == null) {
            config = new JSONObject();
        }
        defaultPickCount = config.optInt("default_pick_count", 9);
        maxConfMembers = config.optInt("max_conf_members", 16);
        trackType = config.optInt("track_type", 0);
        conversationId = config.optString("conversation_id", null);
        bizNumbers.clear();
        defaultBizNumber = null;
        JSONArray numbers = config.optJSONArray("biz_numbers");
        for (int i = 0; numbers != null && i < numbers.length(); i++) {
            JSONObject number = numbers.optJSONObject(i);
            TelBizNumInfo info = new TelBizNumInfo();
            info.id = number.optString("id");
            info.number = number.optString("number");
            info.owner = number.optString("owner");
            bizNumbers.put(info.id, info);
            if (defaultBizNumber == null || number.optBoolean("default")) {
                defaultBizNumber = info;
            }
        }
        ConfConfigHolder.getInstance().clear();
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            ConfConfigHolder.getInstance().put(key, config.optString(key));
        }
    }

    /** Loads the business numbers; listener (may be null) gets the default one. */
    public void getNumberInfo(boolean force, ApiEventListener<TelBizNumInfo> listener) {
        fetchBizNumInfo(force, listener);
    }

    public void fetchBizNumInfo(boolean force, ApiEventListener<TelBizNumInfo> listener) {
        if (listener == null) {
            return;
        }
        if (defaultBizNumber == null) {
            listener.onException("-1", "no business number");
        } else {
            listener.onDataReceived(defaultBizNumber);
        }
    }

    public void fetchBizNumInfoById(String id, ApiEventListener<TelBizNumInfo> listener) {
        TelBizNumInfo info = bizNumbers.get(id);
        if (info == null) {
            listener.onException("-1", "no business number " + id);
        } else {
            listener.onDataReceived(info);
        }
    }

    /** Whether the config switch named key is on (off when unset). */
    public void fetchConfig(String key, ApiEventListener<Boolean> listener) {
        Boolean on = switches.get(key);
        if (on == null && config != null) {
            on = config.optBoolean(key, false);
        }
        listener.onDataReceived(on != null && on);
    }

    /** The name shown for a user in teleconference pages: the nick, or the uid when no nick. */
    public String getUserInfo(UserProfileObject profile, boolean withUid) {
        String nick = profile.nick;
        if (nick == null || nick.isEmpty() || withUid) {
            return nick == null || nick.isEmpty() ? String.valueOf(profile.uid) : nick + "(" + profile.uid + ")";
        }
        return nick;
    }

    public void clear() {
        config = null;
        conversationId = null;
        refreshedAt = 0;
        switches.clear();
        bizNumbers.clear();
        defaultBizNumber = null;
        timeoutMillis = DEFAULT_TIMEOUT;
    }
}
