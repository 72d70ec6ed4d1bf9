/*
 * Robolectric test that NewMailManager reads its notification switches from preferences and tells
 * its listeners when they change. Both switches start out on. Writing the per-account boolean key
 * and the global string key through PreferenceUtils turns each off and fires one callback for each
 * write, in the order written.
 */
package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class NewMailManagerTest {

    @Test
    public void preferenceChangesReachSwitchListeners() {
        Context ctx = RuntimeEnvironment.getApplication();
        NewMailManager m = NewMailManager.getInstance(ctx);
        assertTrue(m.isMailNotificationEnabled());
        assertTrue(m.isAccountNotificationEnabled("a@b.com"));
        final List<String> events = new ArrayList<>();
        m.addSwitchListener(new NewMailManager.OnNewMailSwitchChangedListener() {
            @Override
            public void onPushChanged(boolean enabled) {
                events.add("all:" + enabled);
            }

            @Override
            public void onPushChanged(String account, boolean enabled) {
                events.add(account + ":" + enabled);
            }
        });
        // The per-account key is the fixed prefix, a colon and the address.
        PreferenceUtils.putBoolean(ctx, "pref_key_account_notification_enable:a@b.com", false);
        // The global switch is stored as a string, and "0" reads as off.
        PreferenceUtils.putString(ctx, "pref_key_mail_notification", "0");
        assertFalse(m.isAccountNotificationEnabled("a@b.com"));
        assertFalse(m.isMailNotificationEnabled());
        // Both events are recorded by the time the writes return, with no looper drained: the
        // account one first, then the global one.
        assertEquals("[a@b.com:false, all:false]", events.toString());
    }
}
