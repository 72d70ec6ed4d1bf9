package com.alibaba.android.teleconf.mozi.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleConfMultiClientCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** A conference whose multi-device join function is not bought offers joining on a second device only through its purchase, and joins nothing. */
@RunWith(RobolectricTestRunner.class)
public class MultiDeviceJoinDialogTest {

    @Test
    public void unpaidMultiDeviceJoinOffersThePurchaseAndJoinsNothing() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        JoinConfIntent join = new JoinConfIntent();
        join.confId = "c1";
        join.multiClientCount = 1;
        // the conference's licences say it has the function; the function server has it unpaid
        join.licenseMap = Collections.singletonMap("has_multi_device_join_function", "1");
        TeleConfMultiClientCheckActivity.start(launcher, join);
        TeleConfMultiClientCheckActivity host = Robolectric.buildActivity(TeleConfMultiClientCheckActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MultiActionDialog);
        ViewGroup column = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Join on this device too", ((TextView) column.getChildAt(0)).getText().toString());
        column.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(ConfEngine.getInstance().getCurrentConf());
        assertTrue(host.isFinishing());
    }
}
