package com.alibaba.android.teleconf.mozi.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.activity.TeleConfMultiClientCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfError;

@RunWith(RobolectricTestRunner.class)
public class MultiDeviceJoinDialogTest {
    private final List<Boolean> answers = new ArrayList<>();
    private final DDCallback<Boolean> callback = new DDCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean joined) {
            answers.add(joined);
        }

        @Override
        public void onFail(ConfError error) {
        }
    };

    @Test
    public void withoutTheFunctionTheUserMayOnlySwitchDevices() {
        TeleConfMultiClientCheckActivity host = Robolectric.buildActivity(TeleConfMultiClientCheckActivity.class).setup().get();
        MultiDeviceJoinDialog.checkAndShowMultiClient(host, "{}", "c1", 1, callback, "9");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, answers.size());
        assertEquals(Boolean.FALSE, answers.get(0));
        assertTrue(host.isFinishing());
    }

    @Test
    public void unlicensedMultiDeviceJoinOffersNoJoinButSwitchStillWorks() {
        TeleConfMultiClientCheckActivity host = Robolectric.buildActivity(TeleConfMultiClientCheckActivity.class).setup().get();
        MultiDeviceJoinDialog.checkAndShowMultiClient(host, "{\"has_multi_device_join_function\":\"1\"}", "c1", 1, callback, "9");
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MultiActionDialog);
        ViewGroup column = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Join on this device too", ((TextView) column.getChildAt(0)).getText().toString());
        column.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(answers.isEmpty());
        assertTrue(host.isFinishing());
    }
}
