/*
 * Checks the dialog that asks to match phone contacts. Agreeing stores the consent flag and stops
 * later asks, cancelling stores a refusal and shows a notice, and either answer closes the dialog.
 * Each test signs in, opens the Contacts app from the launcher and taps its phone-contacts entry
 * to bring the dialog up.
 */
package com.alibaba.android.user.contact.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ContactMatchUtils;
import unnamed.IdRes2;
import unnamed.StringRes4;

@RunWith(RobolectricTestRunner.class)
public class MatchContactDialogTest {

    /** Signed in, the home's Contacts app: its "phone contacts" entry asks first. */
    private static MatchContactDialog show(Activity home) {
        ((com.alibaba.android.rimet.LauncherActivity) home).openApp("contact");
        // The launcher only records an intent; the contacts page is built from it.
        Activity contacts = Robolectric.buildActivity(com.alibaba.android.user.contact.organization.friendcontact.FriendActivity.class,
                org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        contacts.findViewById(unnamed.ResId.fl_phone_contact).performClick();
        // The cast fails if the tap showed any other kind of dialog.
        return (MatchContactDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingRecordsTheChoice() {
        // asUser returns the launcher, which show() casts.
        Activity activity = com.alibaba.android.rimet.SignIn.asUser("13800000042", "secret");
        MatchContactDialog asked = show(activity);
        asked.findViewById(IdRes2.tv_match).performClick();
        // The default is false, so true means the choice was written.
        assertTrue(activity.getSharedPreferences(ContactMatchUtils.PREFS, Context.MODE_PRIVATE)
                .getBoolean(ContactMatchUtils.KEY_AGREED, false));
        // once agreed, the entry asks no more
        com.alibaba.android.dingtalk.userbase.ContactInterface.getInstance().openLocalContacts(activity, null);
        // The latest dialog is still the same one, so opening local contacts again asked nothing.
        assertTrue(ShadowDialog.getLatestDialog() == asked);
    }

    @Test
    public void cancellingRecordsRefusalAndShowsTheNotice() {
        Activity activity = com.alibaba.android.rimet.SignIn.asUser("13800000042", "secret");
        MatchContactDialog dialog = show(activity);
        dialog.findViewById(IdRes2.tv_cancel_match).performClick();
        // The default is true, so false means a refusal was written.
        assertFalse(activity.getSharedPreferences(ContactMatchUtils.PREFS, Context.MODE_PRIVATE)
                .getBoolean(ContactMatchUtils.KEY_AGREED, true));
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The notice text is the match_cancle_tips string.
        assertEquals(activity.getString(StringRes4.match_cancle_tips),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void answeringClosesTheQuestion() {
        Activity activity = com.alibaba.android.rimet.SignIn.asUser("13900004701", "pw");
        MatchContactDialog asked = show(activity);
        asked.findViewById(IdRes2.tv_match).performClick();
        // Answering dismisses the dialog.
        assertFalse(asked.isShowing());
    }
}
