package com.alibaba.android.teleconf.mozi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

/**
 * The ringtone settings screen; the "talk_or_conf" extra is true for the call ringtone, false for the meeting one.
 */
public class TeleRingtoneSettingsActivity extends DingtalkBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.content);
        setContentView(content);
    }
}
