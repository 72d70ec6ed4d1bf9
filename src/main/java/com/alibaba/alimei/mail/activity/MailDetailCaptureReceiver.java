/*
 * Reacts to the broadcast that ends a mail-detail capture, ignoring other actions. With a file
 * path it shares the image from the attached activity through ImageShareUtils, and otherwise it
 * shows a toast.
 */
package com.alibaba.alimei.mail.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.ResString;
import unnamed.ImageShareUtils;
import unnamed.ActivityUtils;

public class MailDetailCaptureReceiver extends BroadcastReceiver {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Must be set before the broadcast arrives, because shareImage receives it as the source
     * screen.
     */
    public MailDetailActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ($surgeonFlag != null && InstrumentAPI.support($surgeonFlag, "969381206")) {
            $surgeonFlag.surgeon$dispatch("969381206", new Object[]{this, context, intent});
        } else if (TextUtils.equals(intent.getAction(), "action_mail_detail_capture_finish")) {
            String filePath = intent.getStringExtra("intent_key_mail_capture_file_path");
            String finishDetail = intent.getStringExtra("intent_key_mail_capture_result_detail");
            // No file means the capture failed: the sender's detail text is shown if present, and
            // otherwise a default message.
            if (TextUtils.isEmpty(filePath)) {
                if (TextUtils.isEmpty(finishDetail)) {
                    ActivityUtils.showToast(ResString.dt_mail_get_mail_pic_falied);
                } else {
                    ActivityUtils.showToast(finishDetail);
                }
            } else {
                ImageShareUtils.shareImage(this.activity, filePath, "mail", "mailtochat");
            }
        }
    }
}
