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

    private static MatchContactDialog show(Activity activity) {
        MatchContactDialog dialog = new MatchContactDialog(activity);
        dialog.show();
        return dialog;
    }

    @Test
    public void agreeingRecordsTheChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        show(activity).findViewById(IdRes2.tv_match).performClick();
        assertTrue(activity.getSharedPreferences(ContactMatchUtils.PREFS, Context.MODE_PRIVATE)
                .getBoolean(ContactMatchUtils.KEY_AGREED, false));
    }

    @Test
    public void cancellingRecordsRefusalAndShowsTheNotice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MatchContactDialog dialog = show(activity);
        dialog.findViewById(IdRes2.tv_cancel_match).performClick();
        assertFalse(activity.getSharedPreferences(ContactMatchUtils.PREFS, Context.MODE_PRIVATE)
                .getBoolean(ContactMatchUtils.KEY_AGREED, true));
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(StringRes4.match_cancle_tips),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
    }
}
