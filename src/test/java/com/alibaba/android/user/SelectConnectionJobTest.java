/*
 * Checks the connection picker. It lists only merged profiles marked as connections, caps picks at
 * the request's max, and broadcasts the pick with the request's tag. A cancel-mode request gets a
 * cancel action. Local contacts go into shared preferences and profiles into a static cache before
 * the page is built, and the after-test hook clears that cache.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.model.SelectConnectionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.user.contact.activities.SelectConnectionActivity;
import com.alibaba.android.user.contact.utils.LocalContactHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ContactProfileCache;
import unnamed.ContactProfileUtils;

@RunWith(RobolectricTestRunner.class)
public class SelectConnectionJobTest {

    @After
    public void forget() {
        ContactProfileCache.clear();
    }

    /**
     * Builds a profile whose extension map flags it as a connection with the string "true" or
     * "false".
     */
    private static UserProfileObject profile(long uid, String nick, boolean connection) {
        UserProfileObject p = new UserProfileObject();
        p.uid = uid;
        p.nick = nick;
        p.extensionMap = new HashMap<>();
        p.extensionMap.put("connection", String.valueOf(connection));
        return p;
    }

    @Test
    public void onlyConnectionsAreOfferedUpToTheLimitAndThePickIsBroadcast() {
        Context app = RuntimeEnvironment.getApplication();
        // Each local contact is a tab-separated entry whose last field matches a profile uid
        // below; commit() writes synchronously, so the page sees the entries on create.
        app.getSharedPreferences(LocalContactHelper.PREFS, Context.MODE_PRIVATE).edit().putStringSet(LocalContactHelper.KEY_CONTACTS,
                new HashSet<>(Arrays.asList("Lin\t138\t7", "Bo\t139\t8", "Al\t137\t9"))).commit();
        // Two of the three profiles are connections.
        ContactProfileUtils.mergeProfiles(Arrays.asList(profile(7, "Lin", true), profile(8, "Bo", true), profile(9, "Al", false)), null);
        final List<Intent> got = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter("com.workapp.choose.people.from.new.contact"));
        SelectConnectionObject request = new SelectConnectionObject();
        request.title = "Pick";
        // max 1 makes the second pick below hit the limit.
        request.max = 1;
        request.tag = "t1";
        Intent intent = new Intent(app, SelectConnectionActivity.class).putExtra("intent_key_select_connection", request);
        SelectConnectionActivity activity = Robolectric.buildActivity(SelectConnectionActivity.class, intent).setup().get();
        RecyclerView list = activity.recyclerView;
        // Without measure and layout the RecyclerView creates no child views, and getChildAt would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // Only the two connections are listed.
        assertEquals(2, activity.adapter.getItemCount());
        // Nothing is picked yet, so the action is off.
        assertFalse(activity.actionButton.isEnabled());
        CheckBox first = (CheckBox) list.getChildAt(0);
        CheckBox second = (CheckBox) list.getChildAt(1);
        first.performClick();
        assertTrue(first.isChecked());
        // The button shows picks over max: one of one gives "(1/1)".
        assertEquals(activity.getString(unnamed.StringRes4.sure) + "(1/1)", activity.actionButton.getText().toString());
        second.performClick();
        // At the limit a further pick is refused, and the box stays unchecked.
        assertFalse(second.isChecked());

        activity.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        // The broadcast echoes the request tag and carries mode 0, since the request set no mode.
        assertEquals("t1", got.get(0).getStringExtra("activity_identify"));
        assertEquals(0, got.get(0).getIntExtra("choose_mode", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCancelRequestShowsACancelButton() {
        SelectConnectionObject request = new SelectConnectionObject();
        // Mode 1 switches the action button to a cancel label.
        request.chooseMode = 1;
        request.tag = "t2";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectConnectionActivity.class).putExtra("intent_key_select_connection", request);
        SelectConnectionActivity activity = Robolectric.buildActivity(SelectConnectionActivity.class, intent).setup().get();
        assertEquals(activity.getString(unnamed.StringRes4.cancel), activity.actionButton.getText().toString());
    }
}
