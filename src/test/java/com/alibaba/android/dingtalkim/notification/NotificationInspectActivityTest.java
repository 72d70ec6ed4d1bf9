/*
 * Checks the notification self-check page with app notifications switched off. The launcher
 * activity turns notifications off through Robolectric's NotificationManager shadow and then asks
 * to open the check page. The intent it started is captured and used to build that page, whose
 * checksView is expected to hold one text row per check, in order.
 */
package com.alibaba.android.dingtalkim.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.notification.inspect.ui.NotificationInspectActivity;
import com.alibaba.android.rimet.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityUtil;

/** The notification check lists what may keep message notifications away. */
@RunWith(RobolectricTestRunner.class)
public class NotificationInspectActivityTest {

    @Test
    public void checksShowWhatBlocksNotifications() {
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Only the app's notification switch is turned off, and Do Not Disturb stays as it was, so
        // the second row reads OK.
        shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ActivityUtil.navToNotificationInspect(home, null);
        // The page is built from the intent the launcher actually started, so any extras it set
        // reach the page.
        NotificationInspectActivity page = Robolectric.buildActivity(NotificationInspectActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        assertEquals(2, page.checksView.getChildCount());
        // The first row names the failed check and what the user can do about it.
        assertEquals("The app may show notifications: Turn it on in the system settings",
                ((TextView) page.checksView.getChildAt(0)).getText().toString());
        assertEquals("Do Not Disturb is off: OK", ((TextView) page.checksView.getChildAt(1)).getText().toString());
    }
}
