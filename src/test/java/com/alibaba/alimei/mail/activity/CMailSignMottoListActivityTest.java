/*
 * Checks that the motto picker lists the mottos held by the MemoServer singleton, ticks the motto
 * passed in by extra, and returns the tapped motto as its result once a menu item is clicked.
 */
package com.alibaba.alimei.mail.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.laiwang.idl.mail.MemoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CMailSignMottoListActivityTest {

    private CMailSignMottoListActivity open() {
        // Goes through MailSettingsActivitiesTest.open, which starts the screen from the launcher
        // and makes its window visible, so the list has laid out rows that getChildAt can reach.
        CMailSignMottoListActivity a = MailSettingsActivitiesTest.open(CMailSignMottoListActivity.class,
                new Intent().putExtra("account_name", "a@b.com").putExtra("mail_sign_motto", "Stay curious"));
        // Runs whatever the screen posted to the main looper during setup, so the assertions read
        // the list as it stands after that work.
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void mottosComeFromServerAndPickIsReturned() {
        // no mottos on the server: nothing to pick
        assertEquals(0, open().mottoListView.getAdapter().getCount());
        // The first open still passes Stay curious as the extra, so its empty list shows that the
        // extra only selects an entry and never adds one.
        MemoServer.getInstance().addMemo("Stay curious");
        MemoServer.getInstance().addMemo("Less is more");
        CMailSignMottoListActivity a = open();
        assertEquals(2, a.mottoListView.getAdapter().getCount());
        // the motto passed in is the one ticked
        assertEquals(android.view.View.VISIBLE, a.mottoListView.getChildAt(0).findViewById(unnamed.ResId.is_select).getVisibility());
        // Position 1 is the second memo added. The click only selects it, and menu item 0 is what
        // sets RESULT_OK and the key_select_motto extra.
        a.mottoListView.performItemClick(null, 1, 1);
        shadowOf(a).clickMenuItem(0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Less is more", shadowOf(a).getResultIntent().getStringExtra("key_select_motto"));
    }
}
