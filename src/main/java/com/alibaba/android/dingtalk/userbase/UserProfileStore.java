/*
 * Keeps the signed-in user's profile in one process-wide instance. Reads fill the memory copy
 * lazily from the "user_profile" preferences, keyed by the uid as a decimal string.
 * setProfileExtension changes only memory and saveProfileExtension writes only to disk, and the
 * other methods forward to these.
 */
package com.alibaba.android.dingtalk.userbase;

import android.content.Context;

import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.fastjson.JSON;

import unnamed.AppContextHolder;

/**
 * The signed-in user's profile: kept in memory, and written to the "user_profile" preferences
 * (one JSON record per uid).
 */
public final class UserProfileStore {
    private static final UserProfileStore INSTANCE = new UserProfileStore();

    /**
     * This is volatile so that a profile set or loaded on one thread is seen by the others. Null
     * means nothing is loaded yet.
     */
    private volatile UserProfileExtensionObject profileExtension;

    private UserProfileStore() {
    }

    public static UserProfileStore getInstance() {
        return INSTANCE;
    }

    /** The in-memory profile; read from disk for the current user the first time. */
    public UserProfileExtensionObject getProfileExtension() {
        // Only null triggers a disk read. Once set, the copy stays even if the uid in UserContext
        // changes, and a missing record leaves it null, so the next call reads again.
        if (profileExtension == null) {
            long uid = UserContext.getInstance().getCurrentUid();
            String json = AppContextHolder.getInstance().getContext()
                    .getSharedPreferences("user_profile", Context.MODE_PRIVATE).getString(String.valueOf(uid), null);
            if (json != null) {
                profileExtension = JSON.parseObject(json, UserProfileExtensionObject.class);
            }
        }
        return profileExtension;
    }

    /** The signed-in user's profile (the same as getProfileExtension). */
    public UserProfileExtensionObject getCurrentUser() {
        return getProfileExtension();
    }

    public void setProfileExtension(UserProfileExtensionObject profile) {
        this.profileExtension = profile;
    }

    /**
     * A null profile writes nothing and leaves any older record in place. commit writes
     * synchronously.
     */
    public void saveProfileExtension(UserProfileExtensionObject profile, long uid) {
        if (profile == null) {
            return;
        }
        AppContextHolder.getInstance().getContext().getSharedPreferences("user_profile", Context.MODE_PRIVATE)
                .edit().putString(String.valueOf(uid), JSON.toJSONString(profile)).commit();
    }

    public UserProfileExtensionObject getCurrentProfile() {
        return getProfileExtension();
    }

    public void saveProfile(UserProfileExtensionObject profile) {
        setProfileExtension(profile);
    }

    public void storeProfile(UserProfileExtensionObject profile, long uid) {
        saveProfileExtension(profile, uid);
    }
}
