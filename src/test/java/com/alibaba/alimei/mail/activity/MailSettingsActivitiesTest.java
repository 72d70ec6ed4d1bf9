/*
 * Covers four mail settings screens: the auto-download choice is stored when the screen is torn
 * down and selected again on reopen, and the signature disclaimer toggle sends local broadcasts.
 * The signature editor saves through SignatureStore, and a new common expression reaches
 * PhraseServer. Screens are opened directly, through FromHome.open, or through open, which goes
 * via the launcher and is shared with the motto list test. Two screens are shown finishing at once
 * when opened with an empty intent.
 */
package com.alibaba.alimei.mail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.rimet.FromHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import com.laiwang.idl.mail.PhraseServer;

import unnamed.AppServices;
import unnamed.SignatureStore;

@RunWith(RobolectricTestRunner.class)
public class MailSettingsActivitiesTest {

    /** Opens the screen from the home, with the extras its entry passes. */
    static <T extends android.app.Activity> T open(Class<T> screen, Intent extras) {
        android.app.Activity home = Robolectric.buildActivity(com.alibaba.android.rimet.LauncherActivity.class).setup().get();
        home.startActivity(new Intent(home, screen).putExtras(extras));
        // Builds the screen from the intent the launcher actually started, so the extras pass
        // through a real startActivity. setup and visible then bring it to resumed with an
        // attached window.
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void downloadChoiceIsStoredWhenLeaving() {
        ActivityController<CMailDownloadDetailConfigActivity> c =
                Robolectric.buildActivity(CMailDownloadDetailConfigActivity.class).setup();
        CMailDownloadDetailConfigActivity a = c.get();
        // With nothing stored, position 2 is selected and matches the never-download footer. A
        // click on position 0 changes the footer at once.
        assertEquals(2, a.adapter.getSelectedPosition());
        assertEquals("Mail content is never downloaded in advance", a.footerView.getText().toString());
        ListView list = a.listView;
        list.performItemClick(null, 0, 0);
        assertEquals("Mail content is downloaded on Wi-Fi only", a.footerView.getText().toString());
        // The setting is checked only after pause, stop and destroy, because the test holds that
        // the choice is stored on leaving the screen.
        c.pause().stop().destroy();
        // Row 0 stores 0, and reopening selects row 0 again, so here the row position and the
        // stored value agree.
        assertEquals(0, AppServices.getSettingApi(null).getAutoDownloadMailDetailStatus());
        CMailDownloadDetailConfigActivity again =
                FromHome.open(CMailDownloadDetailConfigActivity.class, new Intent());
        assertEquals(0, again.adapter.getSelectedPosition());
    }

    @Test
    public void disclaimerToggleBroadcastsContentOnlyWhenOn() {
        // The receiver is registered on the application's LocalBroadcastManager before the screen
        // opens, so it sees every broadcast the toggle sends, in order.
        final List<Intent> got = new ArrayList<>();
        Context ctx = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter("action_mail_signature_disclaimer_changed"));
        Intent intent = new Intent(ctx, CMailSignDisclaimerActivity.class).putExtra("account_name", "a@b.com");
        CMailSignDisclaimerActivity a = FromHome.open(CMailSignDisclaimerActivity.class, intent);
        // On then off gives two broadcasts. The first has status true plus the disclaimer text
        // shown on screen; the second has no content extra at all.
        a.disclaimerToggle.setChecked(true);
        a.disclaimerToggle.setChecked(false);
        // Delivers any broadcast still queued on the main looper before the list is counted.
        ShadowLooper.idleMainLooper();
        assertEquals(2, got.size());
        assertTrue(got.get(0).getBooleanExtra("intent_key_mail_signature_disclaimer_status", false));
        assertEquals(a.disclaimerContent.getText().toString(), got.get(0).getStringExtra("intent_key_mail_signature_disclaimer_content"));
        assertNull(got.get(1).getStringExtra("intent_key_mail_signature_disclaimer_content"));
        // Without the account_name extra, this screen is already finishing right after setup.
        assertTrue(FromHome.open(CMailSignDisclaimerActivity.class, new Intent()).isFinishing());
    }
    @Test
    public void signatureIsEditedAndSaved() {
        SignatureStore.setSignature("a@b.com", "Regards");
        CMailSignConfigActivity a = open(CMailSignConfigActivity.class, new Intent().putExtra("account_name", "a@b.com"));
        assertEquals("Regards", a.signEditText.getText().toString());
        a.signEditText.setText("Best");
        // Menu item index 1 saves. The store, the Saved toast and finishing are all checked with
        // no looper idle, so the test expects saving to happen synchronously.
        shadowOf(a).clickMenuItem(1);
        assertEquals("Best", SignatureStore.getSignature("a@b.com"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void commonExpressionIsSentToServer() {
        AddCommonExpressionActivity a = open(AddCommonExpressionActivity.class, new Intent().putExtra("account_name", "a@b.com"));
        a.expressionField.setText("Thanks, received");
        shadowOf(a).clickMenuItem(1);
        // The phrase is read back from PhraseServer under the same account and must be the first
        // one stored for it.
        assertEquals("Thanks, received", PhraseServer.getInstance().getPhrases("a@b.com").get(0));
        assertTrue(a.isFinishing());
        // The shortcut entry screen, opened with an empty intent, is also expected to finish
        // during setup.
        assertTrue(FromHome.open(CMailShortcutEntryActivity.class, new Intent()).isFinishing());
    }
}
