package com.alibaba.alimei.mail.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class MailDetailCaptureReceiverTest {

    @Test
    public void captureResultIsSharedOrReported() {
        AppContextHolder.get().init(RuntimeEnvironment.getApplication());
        MailDetailCaptureReceiver receiver = new MailDetailCaptureReceiver();
        receiver.activity = Robolectric.buildActivity(MailDetailActivity.class).setup().get();
        Intent done = new Intent("action_mail_detail_capture_finish");
        receiver.onReceive(receiver.activity, done);
        assertEquals("Failed to capture the mail", ShadowToast.getTextOfLatestToast());
        receiver.onReceive(receiver.activity, new Intent(done).putExtra("intent_key_mail_capture_result_detail", "Too long"));
        assertEquals("Too long", ShadowToast.getTextOfLatestToast());
        receiver.onReceive(receiver.activity, new Intent(done).putExtra("intent_key_mail_capture_file_path", "/sdcard/mail.png"));
        Intent shared = shadowOf(receiver.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("mailtochat", shared.getStringExtra("share_scene"));
    }
}
