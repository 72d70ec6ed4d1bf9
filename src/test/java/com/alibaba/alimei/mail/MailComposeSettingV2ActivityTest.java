/*
 * Robolectric tests for the V2 send-settings screen. It is opened through FromHome with separated
 * sending on and a timed-send time in the extras. The tests check that submitResult returns the
 * switches and time in the result intent. They also check that a future time opens an options
 * dialog with its first and third options enabled, and that a past time keeps the screen open and
 * shows a toast.
 */
package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.alimei.mail.activity.MailComposeSettingV2Activity;

import com.alibaba.android.rimet.FromHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MailComposeSettingV2ActivityTest {

    @Before
    public void setUp() {
    }

    private MailComposeSettingV2Activity open(long timingSend) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailComposeSettingV2Activity.class)
                .putExtra("mail_separated_send", true)
                .putExtra("mail_timing_send", timingSend);
        return FromHome.open(MailComposeSettingV2Activity.class, intent);
    }

    @Test
    public void submitReturnsTheSwitchesAndTime() {
        // Set one hour ahead, so the time stays in the future while the test runs.
        long later = System.currentTimeMillis() + 3_600_000L;
        MailComposeSettingV2Activity activity = open(later);

        activity.submitResult();

        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("mail_separated_send", false));
        // Emergency was never put in the extras and the default passed here is true. Reading false
        // shows the screen wrote the value into the result itself.
        assertFalse(result.getBooleanExtra("mail_emergency", true));
        assertEquals(later, result.getLongExtra("mail_timing_send", 0));
    }

    @Test
    public void futureSendOptionsAreEnabled() {
        open(System.currentTimeMillis() + 3_600_000L);
        // The options dialog is already showing once the screen opens with a future time. Its list
        // is read directly instead of being clicked.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();

        assertTrue(list.getAdapter().getView(0, null, list).isEnabled());
        assertTrue(list.getAdapter().getView(2, null, list).isEnabled());
    }

    @Test
    public void timeThatHasPassedKeepsTheScreenOpen() {
        // One second in the past is enough for the time to be refused.
        MailComposeSettingV2Activity activity = open(System.currentTimeMillis() - 1000L);

        activity.submitResult();

        // A refused time leaves the screen running and shows a toast in place of a result.
        assertFalse(activity.isFinishing());
        assertTrue(ShadowToast.shownToastCount() > 0);
    }
}
