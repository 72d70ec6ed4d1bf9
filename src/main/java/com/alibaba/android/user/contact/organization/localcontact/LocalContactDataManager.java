/*
 * Loads the phone's contacts into a map from normalized number to display name. load checks the
 * contacts permission, queries the phone data table on the caller's thread, and builds a local
 * map. It then swaps that map into the shared field under a lock before reporting success. Each
 * call replaces the previous contents.
 */
package com.alibaba.android.user.contact.organization.localcontact;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.alibaba.wukong.Callback;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.PermissionRequester;

/** The phone's contacts (mobile number to name), read once the contacts permission is held. */
public class LocalContactDataManager {
    /**
     * Shared state; it is only changed inside a lock on itself, and it keeps insertion order.
     */
    private final Map<String, String> namesByMobile = new LinkedHashMap<>();

    /** Keeps, of the phone contacts, those who use the app (the local contacts screen applies it). */
    public static class LocalContactDataDingTalkActiveUserFilter implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    /** Reads the contacts; without the permission the callback gets "no_permission". */
    public void load(Callback<Void> callback) {
        Context context = AppContextHolder.get().getContext();
        // Without the permission, no query runs and the map keeps what an earlier load put there.
        if (!PermissionRequester.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            if (callback != null) {
                callback.onException("no_permission", "contacts permission not granted");
            }
            return;
        }
        // Built separately, so the shared map is replaced in one locked step and is never seen
        // half-filled.
        Map<String, String> read = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    if (number != null) {
                        // Keeps only digits and '+'; for example, "+1 (555) 010-2" becomes
                        // "+15550102". Numbers that normalize the same keep the last name read.
                        read.put(number.replaceAll("[^0-9+]", ""), cursor.getString(1));
                    }
                }
            } finally {
                // Closed in finally, so the cursor is released even if reading fails part-way.
                cursor.close();
            }
        }
        synchronized (namesByMobile) {
            namesByMobile.clear();
            namesByMobile.putAll(read);
        }
        if (callback != null) {
            // Called only after the new map is in place; a null cursor still counts as success,
            // with an empty map.
            callback.onSuccess(null);
        }
    }

}
