/*
 * Robolectric tests for the mail agent config page. Each test signs the user's mailbox in through
 * the mail shortcut, then opens MailAgentConfigActivity from a launcher activity. The first checks
 * that the account field is filled and editable with the tip hidden, and that after the org forces
 * its login mode a newly opened page locks the field and shows the tip. The second checks that
 * after recreation only one config page exists and it still follows the forced mode. tearDown
 * clears the forced mode and the account and signs the mailbox out, so each test starts with no
 * account and no forced mode.
 */
package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.alimei.mail.account.MultiMailManager;
import com.alibaba.alimei.mail.activity.CMailShortcutEntryActivity;
import com.alibaba.alimei.mail.activity.MailAgentConfigActivity;
import com.alibaba.alimei.mail.fragment.MailAgentConfigFragment;
import com.alibaba.android.rimet.FromHome;
import com.alibaba.android.rimet.LauncherActivity;
import com.laiwang.idl.mail.MailAccountServer;
import com.laiwang.idl.mail.MailOrgServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ResId;

@RunWith(RobolectricTestRunner.class)
public class MailAgentConfigActivityTest {

    @After
    public void tearDown() {
        MailOrgServer.getInstance().setLoginModeForced(null);
        MailAccountServer.getInstance().setAccount(null);
        // Signs out the same address that both tests sign in with.
        MultiMailManager.getInstance().signOut("ann@corp.example");
    }

    private MailAgentConfigFragment open() {
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.startActivity(new Intent(home, MailAgentConfigActivity.class));
        // The activity is built from the intent the launcher actually started, then made visible
        // so the fragment's views exist.
        MailAgentConfigActivity a = Robolectric.buildActivity(MailAgentConfigActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        // The config page sits in cmail_container. The cast fails if any other fragment is there.
        return (MailAgentConfigFragment) a.getSupportFragmentManager().findFragmentById(ResId.cmail_container);
    }

    @Test
    public void accountIsEditableUnlessTheOrgForcesItsLoginMode() {
        // the user's mailbox is signed in as the mail shortcut does
        MailAccountServer.getInstance().setAccount("ann@corp.example");
        // The shortcut activity finishes at once after signing the mailbox in. That sign-in is
        // what lets the page show the address.
        assertTrue(FromHome.open(CMailShortcutEntryActivity.class, new Intent()).isFinishing());
        MailAgentConfigFragment page = open();
        assertEquals("ann@corp.example", page.accountEdit.getText().toString());
        assertTrue(page.accountEdit.isEnabled());
        assertEquals(View.GONE, page.forbidTip.getVisibility());

        // A second page is opened after forcing the mode, so the checks cover what a newly opened
        // page reads.
        MailOrgServer.getInstance().setLoginModeForced(true);
        page = open();
        assertFalse(page.accountEdit.isEnabled());
        assertEquals(View.VISIBLE, page.forbidTip.getVisibility());
    }

    /** Turned or restored, the page keeps its one config page, which still follows the org's login mode. */
    @Test
    public void aRecreatedPageKeepsOneConfigPageThatFollowsTheLoginMode() {
        MailAccountServer.getInstance().setAccount("ann@corp.example");
        assertTrue(FromHome.open(CMailShortcutEntryActivity.class, new Intent()).isFinishing());
        // The mode is forced before the page opens, so the first creation already locks the field.
        MailOrgServer.getInstance().setLoginModeForced(true);
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.startActivity(new Intent(home, MailAgentConfigActivity.class));
        ActivityController<MailAgentConfigActivity> page = Robolectric.buildActivity(MailAgentConfigActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible();
        // recreate() runs the destroy-and-restore path of a configuration change, so the restored
        // fragment is tested too.
        page.recreate();
        // Exactly one fragment shows that the activity did not add a second config page over the
        // restored one.
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().size());
        MailAgentConfigFragment config = (MailAgentConfigFragment) page.get().getSupportFragmentManager().findFragmentById(ResId.cmail_container);
        assertEquals("ann@corp.example", config.accountEdit.getText().toString());
        assertFalse(config.accountEdit.isEnabled());
        assertEquals(View.VISIBLE, config.forbidTip.getVisibility());
    }
}
