/*
 * Reads each phone-number row of the device contacts through the contacts provider. It stores the
 * rows in private shared preferences as a set of name, tab, number strings, replacing the stored
 * set. The runnable does the work, and syncLocalContacts runs it directly.
 */
package com.alibaba.android.user.contact.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.HashSet;
import java.util.Set;

/**
 * Copies the device's phone contacts (name and number) into the app's local store.
 */
public final class LocalContactHelper {
    public static final String PREFS = "local_contacts";
    public static final String KEY_CONTACTS = "contacts";

    private LocalContactHelper() {
    }

    public static class LocalContactSyncThread implements Runnable {
        private final Context context;

        public LocalContactSyncThread(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // A set, so rows with the same name and number are stored once.
            Set<String> contacts = new HashSet<>();
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    contacts.add(cursor.getString(0) + "\t" + cursor.getString(1));
                }
            } catch (SecurityException e) {
                // Without contacts permission the query throws and nothing is written, so the
                // earlier stored set stays.
                return;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            // Replaces the whole set, so contacts removed from the device drop out.
            prefs.edit().putStringSet(KEY_CONTACTS, contacts).apply();
        }
    }

    /** Copies the device contacts now, on the calling thread. */
    public static void syncLocalContacts(Context context, long uid) {
        new LocalContactSyncThread(context).run();
    }
}
