package com.alibaba.android.user.contact.former;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.dingtalk.userbase.UserContext;

import java.util.HashSet;
import java.util.Set;

import unnamed.ActivityUtils;
import unnamed.R;

/** The organisations the user has left; a deleted one is no longer listed (kept per user on the device). */
public final class FormerOrgManager {
    private static final FormerOrgManager INSTANCE = new FormerOrgManager();

    public static FormerOrgManager getInstance() {
        return INSTANCE;
    }

    /** callback, when given, runs once the organisation is removed. */
    public void deleteFormerOrg(Context context, long orgId, String orgName, Runnable callback) {
        if (context == null || orgId <= 0) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("former_orgs", Context.MODE_PRIVATE);
        String key = "deleted_" + UserContext.getInstance().getCurrentUid();
        Set<String> deleted = new HashSet<>(prefs.getStringSet(key, new HashSet<>()));
        deleted.add(String.valueOf(orgId));
        prefs.edit().putStringSet(key, deleted).apply();
        ActivityUtils.showToast(context.getString(R.string.dt_former_org_deleted, orgName));
        if (callback != null) {
            callback.run();
        }
    }
}
