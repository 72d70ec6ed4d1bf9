package com.alibaba.android.flash.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

/**
 * The screen where the user records a voice print for flash minutes.
 */
public class FlashVoicePrintRecordActivity extends DingtalkBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.content);
        setContentView(content);
    }

    /** Opens the screen with the params as extras. */
    public static void start(Context context, Bundle params) {
        Intent intent = new Intent(context, FlashVoicePrintRecordActivity.class);
        if (params != null) {
            intent.putExtras(params);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
