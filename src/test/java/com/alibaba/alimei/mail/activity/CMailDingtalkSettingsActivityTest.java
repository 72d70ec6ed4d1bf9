/*
 * Robolectric tests for the DingTalk mailbox settings screens. They cover blocking and unblocking
 * the mailbox, resetting the sign-in after a login-mode change, opening and filling the DingTalk
 * id editor, and refusing a bad account or id. Most tests sign the mailbox in through the mail
 * shortcut, set server flags and the user profile, then open CMailDingtalkSettingsActivity with an
 * account_name extra. clickPositive answers confirmations by pressing the latest dialog's positive
 * button and draining the main looper, so its effect has landed before the asserts. tearDown signs
 * ACCOUNT out and resets the server fields and profile.
 */
package com.alibaba.alimei.mail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alibaba.alimei.mail.account.MultiMailManager;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.laiwang.idl.mail.MailAccountServer;

import com.alibaba.android.rimet.FromHome;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ResId;

@RunWith(RobolectricTestRunner.class)
public class CMailDingtalkSettingsActivityTest {
    private static final String ACCOUNT = "li@dingtalk.com";

    @After
    public void tearDown() {
        MultiMailManager.getInstance().signOut(ACCOUNT);
        MailAccountServer.getInstance().setShielded(null);
        MailAccountServer.getInstance().setLoginMode(null);
        MailAccountServer.getInstance().setAccount(null);
        UserProfileManager.getInstance().updateCurrentUserProfile(null);
    }

    private CMailDingtalkSettingsActivity open(Intent intent) {
        return FromHome.open(CMailDingtalkSettingsActivity.class, intent);
    }

    /** The user's mailbox (ACCOUNT, login mode 1) is signed in as the mail shortcut does. */
    private static void signInMailbox() {
        MailAccountServer.getInstance().setAccount(ACCOUNT);
        MailAccountServer.getInstance().setLoginMode(1);
        // The shortcut finishes straight away after signing the mailbox in.
        assertTrue(FromHome.open(CMailShortcutEntryActivity.class, new Intent()).isFinishing());
    }

    private static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains queued work so the dialog's action has taken effect before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void entryOpensIdEditorByUrlAndBlockTogglesMailbox() {
        signInMailbox();
        MailAccountServer.getInstance().setShielded(false);
        UserProfileExtensionObject me = new UserProfileExtensionObject();
        // The profile allows changing the DingTalk id, and this test expects the screen to offer
        // its entry row.
        me.mAllowChangeDingTalkId = true;
        UserProfileManager.getInstance().updateCurrentUserProfile(me);
        CMailDingtalkSettingsActivity a = open(new Intent(RuntimeEnvironment.getApplication(),
                CMailDingtalkSettingsActivity.class).putExtra("account_name", ACCOUNT));
        assertEquals(View.VISIBLE, a.dingtalkIdSettingItem.getVisibility());
        assertEquals("Block mailbox", a.shieldButton.getText().toString());

        a.shieldButton.performClick();
        clickPositive();
        // Once blocked, the label flips and reset is disabled.
        assertEquals("Unblock mailbox", a.shieldButton.getText().toString());
        assertTrue(Boolean.TRUE.equals(MailAccountServer.getInstance().getShielded()));
        assertFalse(a.resetButton.isEnabled());

        a.dingtalkIdSettingItem.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The id editor is reached by page url, not by class name. The same activity class then
        // opens from that intent.
        assertEquals("https://qr.app.example/page/mail_dingtalk_setting.html", next.getDataString());
        CMailDingtalkSettingsActivity editor = open(next);
        assertEquals(View.VISIBLE, editor.findViewById(ResId.dingtalk_id_setting).getVisibility());
        // Surrounding spaces are trimmed and letters lowercased, so "  Li_Lei " becomes li_lei.
        // The result line then adds the @dingtalk.com domain.
        editor.dingtalkAccountEdit.setText("  Li_Lei ");
        assertEquals("li_lei", editor.dingtalkAccount);
        assertEquals("li_lei@dingtalk.com", editor.doneResultText.getText().toString());
    }

    @Test
    public void resetSignsInAgainWhenLoginModeChanged() {
        signInMailbox();
        // The server now reports mode 2 while the mailbox was signed in with mode 1. This is the
        // mismatch that reset resolves.
        MailAccountServer.getInstance().setLoginMode(2);
        CMailDingtalkSettingsActivity a = open(new Intent(RuntimeEnvironment.getApplication(),
                CMailDingtalkSettingsActivity.class).putExtra("account_name", ACCOUNT));
        // With mode 2 and no profile set, neither the id row nor the block button is shown.
        assertEquals(View.GONE, a.dingtalkIdSettingItem.getVisibility());
        assertEquals(View.GONE, a.shieldButton.getVisibility());
        a.resetButton.performClick();
        clickPositive();
        assertEquals(Integer.valueOf(2), MultiMailManager.getInstance().getLoginInfo().loginMode);
        // After the reset, the stored mode matches the server and no further sign-in is needed.
        assertFalse(MultiMailManager.getInstance().needRelogin());
        assertEquals(ACCOUNT, MultiMailManager.getInstance().getCurrentAccountName());
    }

    @Test
    public void notAnEmailClosesAtOnce() {
        // An account_name that is not an email address makes the screen finish during creation.
        assertTrue(open(new Intent(RuntimeEnvironment.getApplication(), CMailDingtalkSettingsActivity.class)
                .putExtra("account_name", "not-an-address")).isFinishing());
    }

    @Test
    public void v6PageOpensByItsUrlAndBlocksMailbox() {
        signInMailbox();
        MailAccountServer.getInstance().setShielded(true);
        CMailDingtalkSettingsActivity from = open(new Intent(RuntimeEnvironment.getApplication(),
                CMailDingtalkSettingsActivity.class).putExtra("account_name", ACCOUNT));
        // The v6 screen is also reached by its page url, and the current extras are passed along.
        from.startActivity("/page/mail_dingtalk_settingv6.html", from.getIntent().getExtras());
        CMailDingtalkSettingsV6Activity a = Robolectric.buildActivity(CMailDingtalkSettingsV6Activity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals(ACCOUNT, a.emailView.getText().toString());
        // The mailbox starts blocked, so reset stays disabled until it is unblocked.
        assertFalse(a.resetButton.isEnabled());
        a.shieldOrUnshieldButton.performClick();
        clickPositive();
        // Confirming unblocks the mailbox: the label returns to Block mailbox and reset is enabled
        // again.
        assertEquals("Block mailbox", a.shieldOrUnshieldButton.getText().toString());
        assertTrue(a.resetButton.isEnabled());
    }

    @Test
    public void anIdNotStartingWithALetterIsRefusedBeforeAnyRequest() {
        UserProfileExtensionObject me = new UserProfileExtensionObject();
        me.mAllowChangeDingTalkId = true;
        UserProfileManager.getInstance().updateCurrentUserProfile(me);
        CMailDingtalkSettingsActivity a = open(new Intent(RuntimeEnvironment.getApplication(),
                CMailDingtalkSettingsActivity.class).putExtra("account_name", ACCOUNT)
                .putExtra("mail_list_showdingtalkid", true));
        // The id starts with a digit, so it breaks the rule that it must begin with a letter.
        a.dingtalkAccountEdit.setText("1lei");
        // Menu item 0 submits the id.
        shadowOf(a).clickMenuItem(0);
        assertEquals(a.getString(unnamed.ResString.and_dingtalk_account_check), ShadowToast.getTextOfLatestToast());
        // No dialog was shown, so the id was refused before any confirmation step.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
