/*
 * Robolectric tests for the older send-settings screen, opened with emergency on and a timed-send
 * time. The tests check that the chosen settings come back with RESULT_OK and that a past time is
 * refused with a dialog. They also check that the picker's day, hour and minute indexes apply when
 * its dialog is dismissed. Finally, they check that a given time turns timed sending on with
 * exactly one options dialog, whose first and third options are enabled.
 */
package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.alimei.mail.activity.MailComposeSetttingActivity;

import com.alibaba.android.rimet.FromHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;


@RunWith(RobolectricTestRunner.class)
public class MailComposeSetttingActivityTest {

    @Before
    public void setUp() {
    }

    private MailComposeSetttingActivity open(long timingSend) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailComposeSetttingActivity.class)
                .putExtra("mail_emergency", true)
                .putExtra("mail_timing_send", timingSend);
        return FromHome.open(MailComposeSetttingActivity.class, intent);
    }

    @Test
    public void completeReturnsTheChosenSendSettings() {
        long later = System.currentTimeMillis() + 3_600_000L;
        MailComposeSetttingActivity activity = open(later);
        // The toggle is already on before anything is clicked, following the time passed in.
        assertTrue(activity.timingToggle.isChecked());

        activity.finishWithResult();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("mail_emergency", false));
        // The result carries back the same millisecond value that was passed in.
        assertEquals(later, shadow.getResultIntent().getLongExtra("mail_timing_send", 0));
    }

    @Test
    public void pastTimeIsRefusedWithANotice() {
        // The screen is opened with 0, then a time one minute in the past is checked directly.
        MailComposeSetttingActivity activity = open(0);
        assertFalse(activity.isValidTime(new Date(System.currentTimeMillis() - 60_000L)));
        // This screen refuses with a dialog, where the V2 screen shows a toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickerSelectionIsAppliedOnDismiss() {
        MailComposeSetttingActivity activity = open(0);
        activity.showTimePicker();
        // Setting the fields directly acts like turning the picker wheels. A one-day offset keeps
        // 09:30 ahead of now, whatever hour the test runs at.
        activity.dayOffset = 1;
        activity.hourIndex = 9;
        activity.minuteIndex = 30;
        ShadowDialog.getLatestDialog().dismiss();
        // The main looper is drained so the dismiss handling has run before timingSendDate is
        // read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(activity.timingSendDate.getTime() > System.currentTimeMillis());
        // Formatted in the default time zone, hour index 9 and minute index 30 read 09:30.
        assertEquals("09:30", android.text.format.DateFormat.format("HH:mm", activity.timingSendDate).toString());
    }

    /** Opened with a send time, the screen turns timed sending on and offers its send options once. */
    @Test
    public void aGivenSendTimeOpensOneOptionsDialog() {
        MailComposeSetttingActivity activity = open(System.currentTimeMillis() + 3_600_000L);
        assertTrue(activity.timingToggle.isChecked());
        // getShownDialogs counts every dialog shown so far, so 1 rules out the options dialog
        // being shown twice on open.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void futureSendOptionsAreEnabled() {
        open(System.currentTimeMillis() + 3_600_000L);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();

        assertTrue(list.getAdapter().getView(0, null, list).isEnabled());
        assertTrue(list.getAdapter().getView(2, null, list).isEnabled());
    }
}
