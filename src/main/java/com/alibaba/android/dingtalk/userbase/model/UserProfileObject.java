package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A user's profile. */
public class UserProfileObject {
    public long uid;
    public String nick;
    // pre-join
    /** Whether the profile has been filled in completely (a nick chosen). */
    public boolean isDataComplete = true;
    /** 1 and 2 are organisation members. */
    public int userType;
    public String alias;
    public String avatarMediaId;
    /** The profile's version; a newer one makes the cached copy stale. */
    public long ver;
    /** Extra profile values by key, e.g. "bind_device". */
    public Map<String, String> extensionMap;

    /** The name to show: the nick. */
    public String getNickV2() {
        return nick;
    }

    /** The user's personal statuses, read from the profile extension. */
    public List<PersonStatusObject> personStatus;

    /**
     * Reads the personal statuses out of the extension JSON ({"personStatus":[{icon, status, st,
     * et, orgId}]}) into the profile, and its plain text values (such as "bind_device") into
     * extensionMap; blank or malformed JSON leaves no statuses and no values.
     */
    public static void processExtension(String extension, UserProfileObject profile) {
        if (profile == null) {
            return;
        }
        List<PersonStatusObject> statuses = new ArrayList<>();
        profile.extensionMap = new java.util.HashMap<>();
        try {
            JSONObject json = extension == null || extension.trim().isEmpty() ? null : JSON.parseObject(extension);
            for (Map.Entry<String, Object> value : json == null ? java.util.Collections.<String, Object>emptyMap().entrySet() : json.entrySet()) {
                if (value.getValue() instanceof String) {
                    profile.extensionMap.put(value.getKey(), (String) value.getValue());
                }
            }
            JSONArray array = json == null ? null : json.getJSONArray("personStatus");
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    PersonStatusObject status = new PersonStatusObject();
                    status.icon = item.getString("icon");
                    status.status = item.getString("status");
                    status.st = item.getLongValue("st");
                    status.et = item.getLongValue("et");
                    if (item.getLongValue("orgId") > 0) {
                        status.ext = new PersonStatusObject.Ext();
                        status.ext.orgId = item.getLongValue("orgId");
                    }
                    statuses.add(status);
                }
            }
        } catch (RuntimeException e) {
            statuses.clear();
            profile.extensionMap.clear();
        }
        profile.personStatus = statuses;
    }

    /** Whether the user's phone number is a company SIM card (calls between such cards are free). */
    public boolean dingSimCard;

    public boolean isDingSimCard() {
        return dingSimCard;
    }
}
