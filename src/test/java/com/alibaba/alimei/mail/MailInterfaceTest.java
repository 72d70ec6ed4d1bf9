/*
 * Robolectric tests for two mail entry points: the mail shortcut that signs the user's mailbox in,
 * and the system share sheet that turns shared text or pictures into a draft mail. The shortcut
 * test sets MailAccountServer's account, shielded flag and login mode, then reads the result from
 * MultiMailManager. The share tests sign a user in and start SystemShareActivity with a send
 * intent. They then click the email item on the sheet and open the MailDetailActivity it starts.
 * closeMailbox resets the server fields and signs out whatever account is current after each test.
 */
package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.alimei.mail.account.MultiMailManager;
import com.alibaba.alimei.mail.activity.CMailShortcutEntryActivity;
import com.alibaba.alimei.mail.activity.MailDetailActivity;
import com.alibaba.android.rimet.FromHome;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.rimet.biz.systemshare.SystemShareActivity;
import com.laiwang.idl.mail.MailAccountServer;
import com.laiwang.idl.mail.MailBoxServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MailInterfaceTest {

    @After
    public void closeMailbox() {
        MailAccountServer.getInstance().setAccount(null);
        MailAccountServer.getInstance().setLoginMode(null);
        MailAccountServer.getInstance().setShielded(null);
        // Signs out whichever account is current, because the share tests never sign a mailbox in
        // through the shortcut.
        MultiMailManager.getInstance().signOut(MultiMailManager.getInstance().getCurrentAccountName());
    }

    @Test
    public void shortcutSignsTheUsersMailboxIn() {
        MailAccountServer.getInstance().setAccount("ann@corp.example");
        // While the mailbox is shielded, the shortcut still finishes but leaves no account signed
        // in.
        MailAccountServer.getInstance().setShielded(true);
        assertTrue(FromHome.open(CMailShortcutEntryActivity.class, new Intent()).isFinishing());
        assertNull(MultiMailManager.getInstance().getCurrentAccountName());

        MailAccountServer.getInstance().setShielded(false);
        // Once unshielded with login mode 2, the shortcut signs in and stores that mode.
        MailAccountServer.getInstance().setLoginMode(2);
        assertTrue(FromHome.open(CMailShortcutEntryActivity.class, new Intent()).isFinishing());
        assertEquals("ann@corp.example", MultiMailManager.getInstance().getCurrentAccountName());
        // The login mode is held as an Integer, so the expected value is boxed for the comparison.
        assertEquals(Integer.valueOf(2), MultiMailManager.getInstance().getLoginInfo().loginMode);
    }

    @Test
    public void sharedTextBecomesANewMail() {
        SignIn.asUser("13900000004", "pw");
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Notes").putExtra(Intent.EXTRA_TEXT, "Room 4 <at noon>");
        Robolectric.buildActivity(SystemShareActivity.class, intent).setup();
        // The main looper is drained so the share sheet is showing before the latest dialog is
        // read.
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.item_share_email).performClick();
        // The looper is drained again so the work behind the click has run before the started
        // intent is read.
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MailDetailActivity mail = Robolectric.buildActivity(MailDetailActivity.class, next).setup().get();
        assertEquals("Notes", mail.getTitle().toString());
        // The shared content is saved as a draft, not sent.
        assertEquals("drafts", mail.mail.folder);
        // "<at noon>" must reach the web view's HTML as "&lt;at noon&gt;".
        assertTrue(shadowOf(mail.webView).getLastLoadDataWithBaseURL().data.contains("Room 4 &lt;at noon&gt;"));
    }

    @Test
    public void sharedPicturesBecomeOneMailNamingEachFile() throws Exception {
        SignIn.asUser("13900000004", "pw");
        ArrayList<Uri> pictures = new ArrayList<>();
        // createTempFile adds a random part to each name, so the checks compare against each Uri's
        // last path segment, not fixed names.
        pictures.add(Uri.fromFile(File.createTempFile("beach", ".png")));
        pictures.add(Uri.fromFile(File.createTempFile("hills", ".jpg")));
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, pictures);
        Robolectric.buildActivity(SystemShareActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_share_email).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MailDetailActivity mail = Robolectric.buildActivity(MailDetailActivity.class, next).setup().get();
        // The first picture's file name becomes the subject.
        assertEquals(pictures.get(0).getLastPathSegment(), mail.getTitle().toString());
        String body = shadowOf(mail.webView).getLastLoadDataWithBaseURL().data;
        // Both file names appear in a single body, so two pictures make one mail.
        assertTrue(body.contains(pictures.get(0).getLastPathSegment()) && body.contains(pictures.get(1).getLastPathSegment()));
    }
}
