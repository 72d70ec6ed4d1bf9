/*
 * Drives the connections page in two ways. One test stores local contacts in shared preferences
 * and asks the page's mini-app bridge for their count. The other fills the page's contact list and
 * profile map directly and runs the connection filter. The first test needs the contacts
 * permission and the stored set in place before the activity is built. Its answer comes back
 * through a callback some time later, so it polls the main looper until the answer appears.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.android.dingtalk.userbase.model.LocalContactObject;
import com.alibaba.android.user.contact.utils.LocalContactHelper;
import com.alibaba.android.user.namecard.connection.MyConnectionsActivity;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ContactProfileInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectionsJobTest {

    @Test
    public void thePageAsksForTheLocalContactCountAndHearsTheStoredContacts() {
        // This is granted before the activity is built so the page may read local contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        // Two entries are stored, which is the count asserted below.
        RuntimeEnvironment.getApplication().getSharedPreferences(LocalContactHelper.PREFS, Context.MODE_PRIVATE).edit()
                .putStringSet(LocalContactHelper.KEY_CONTACTS, new HashSet<>(Arrays.asList("Lin\t138", "Bo\t139"))).commit();
        MyConnectionsActivity activity = Robolectric.buildActivity(MyConnectionsActivity.class).setup().get();
        // A one-slot array lets the lambda hand the reply back to the test.
        final JSONObject[] got = {null};

        // The call must be accepted right away; its reply arrives later through the callback.
        assertTrue(activity.miniAppInstance.callNative("connection", "local_contact_count", new JSONObject(), r -> got[0] = r));
        // Polls up to 100 times. Each round idles 20 ms of looper time and sleeps 10 ms of real
        // time, so work finished on another thread can post back. The loop stops as soon as a
        // reply lands.
        for (int i = 0; i < 100 && got[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try { Thread.sleep(10); } catch (InterruptedException e) { break; }
        }
        assertEquals(2, got[0].getIntValue("localContactCount"));
    }

    @Test
    public void moreThanTenConnectionsShowNone() {
        MyConnectionsActivity activity = Robolectric.buildActivity(MyConnectionsActivity.class).setup().get();
        activity.allContacts = new java.util.ArrayList<>();
        activity.profileByUid = new HashMap<>();
        // Eleven contacts, uids 1 to 11, each with a profile marked as a connection.
        for (long uid = 1; uid <= 11; uid++) {
            LocalContactObject contact = new LocalContactObject();
            contact.uid = uid;
            activity.allContacts.add(contact);
            ContactProfileInfo info = new ContactProfileInfo();
            info.isConnection = true;
            activity.profileByUid.put(uid, info);
        }
        // With 11 connections, the filter shows none.
        activity.filterConnections();
        assertEquals(0, activity.connectionContacts.size());

        // Removing index 10 leaves ten, and all ten are kept, so ten is the most that still shows.
        activity.allContacts.remove(10);
        activity.filterConnections();
        assertEquals(10, activity.connectionContacts.size());
    }
}
