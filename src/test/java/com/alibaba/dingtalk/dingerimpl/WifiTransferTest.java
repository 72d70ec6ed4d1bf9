/*
 * Checks the "wifi" transfer-mode switch. While no file ids wait for sync, it returns false. Once
 * one id is queued, it returns true and opens a `WifiTransferDialog` titled "Wi-Fi transfer". The
 * pending ids live in the `DingerManager` singleton, so the test empties that list before the
 * first switch.
 */
package com.alibaba.dingtalk.dingerimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.dingtalk.dingerimpl.wifi.WifiTransferDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DingerManager;
import unnamed.ViewIdRes;
import unnamed.WifiTransferManager;

@RunWith(RobolectricTestRunner.class)
public class WifiTransferTest {

    @Test
    public void switchingToWifiShowsTheTransferDialogOnlyWhenFilesWait() {
        Robolectric.buildActivity(DingtalkBaseActivity.class).setup();
        // Cleared so the first switch sees an empty queue, whatever earlier code left in the
        // shared singleton.
        DingerManager.getInstance().getSyncFileIds().clear();

        assertFalse(WifiTransferManager.getInstance().switchTransferMode("wifi"));

        DingerManager.getInstance().getSyncFileIds().add(1700000300L);
        assertTrue(WifiTransferManager.getInstance().switchTransferMode("wifi"));

        // `getLatestDialog` gives the most recently shown dialog, which is the one this switch
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WifiTransferDialog);
        assertEquals("Wi-Fi transfer", ((TextView) dialog.findViewById(ViewIdRes.tv_title)).getText().toString());
        // Dismissed so the dialog does not stay open after the test.
        dialog.dismiss();
    }
}
