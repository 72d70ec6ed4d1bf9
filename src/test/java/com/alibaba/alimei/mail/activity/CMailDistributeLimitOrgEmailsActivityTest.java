/*
 * Robolectric test for the screen that caps how many of an org's mailboxes get automatic dispatch.
 * The org's mailbox count of 50 becomes maxLimit. A typed limit of 60 disables the create menu
 * item, while 30 enables it, and submitting finishes the screen. The saved limit is then read back
 * through RpcClient, and a screen opened without org_id finishes at once.
 */
package com.alibaba.alimei.mail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.alimei.idl.model.CmailGetAutoDispatchConfigModel;
import com.laiwang.idl.mail.MailOrgServer;

import com.alibaba.android.rimet.FromHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.RpcClient;

@RunWith(RobolectricTestRunner.class)
public class CMailDistributeLimitOrgEmailsActivityTest {

    @Test
    public void limitAboveMailboxCountIsRefusedAndValidOneIsSaved() {
        MailOrgServer.getInstance().setMailboxCount(7L, 50);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMailDistributeLimitOrgEmailsActivity.class)
                .putExtra("org_id", 7L);
        CMailDistributeLimitOrgEmailsActivity a =
                FromHome.open(CMailDistributeLimitOrgEmailsActivity.class, intent);
        // The main looper is drained so the mailbox count has arrived before maxLimit is read.
        ShadowLooper.idleMainLooper();
        assertEquals(50, a.maxLimit);
        a.limitContainer.performClick();
        a.limitNumInput.setText("60");
        // 60 is above the 50 mailboxes, so the create item is switched off.
        assertFalse(a.createMenuItem.isEnabled());
        a.limitNumInput.setText("30");
        assertTrue(a.createMenuItem.isEnabled());
        shadowOf(a).clickMenuItem(0);
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        final int[] saved = new int[1];
        // The assert that follows expects the answer to have arrived within this call.
        RpcClient.getInstance().getAutoDispatchConfig(7L, new ApiEventListener<CmailGetAutoDispatchConfigModel>() {
            @Override
            public void onDataReceived(CmailGetAutoDispatchConfigModel data) {
                // -1 stands for a config with no limit, which would fail the comparison with 30.
                saved[0] = data.isLimit ? data.remainCount : -1;
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        assertEquals(30, saved[0]);
        // Opened without org_id, the screen finishes during creation.
        assertTrue(FromHome.open(CMailDistributeLimitOrgEmailsActivity.class, new Intent()).isFinishing());
    }
}
