/*
 * Reads login records from a private preferences file in which each key is a mobile number and
 * each value is that record as JSON, parsed with fastjson. One lookup fetches a single record, and
 * the other parses every string entry and sorts the records.
 */
package com.alibaba.android.user.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.user.login.change.model.LoginRecordObject;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The device's login records, kept in the "login_record" preferences: one JSON record per mobile.
 */
public class LoginRecordDataSource {
    private final SharedPreferences prefs;

    public LoginRecordDataSource(Context context) {
        this.prefs = context.getSharedPreferences("login_record", Context.MODE_PRIVATE);
    }

    public LoginRecordObject getRecordByMobile(String mobile) {
        // An unknown mobile returns null without parsing anything.
        String json = prefs.getString(mobile, null);
        return json == null ? null : JSON.parseObject(json, LoginRecordObject.class);
    }

    /**
     * Newest first.
     */
    public List<LoginRecordObject> getAllRecordsOrderByTime() {
        List<LoginRecordObject> records = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Entries that are not strings are skipped instead of failing the parse.
            if (entry.getValue() instanceof String) {
                records.add(JSON.parseObject((String) entry.getValue(), LoginRecordObject.class));
            }
        }
        // Comparing b to a sorts by lastLoginTime descending.
        Collections.sort(records, (a, b) -> Long.compare(b.lastLoginTime, a.lastLoginTime));
        return records;
    }
}
