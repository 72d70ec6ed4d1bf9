package com.alibaba.android.dingtalk.redpackets.manager;

import android.app.Activity;
import android.content.Intent;

/** Starts sending a red packet from the wallet page: opens the send screen when the app has one. */
public class SendRedPacketFromDetailManager {
    public static final String ACTION_SEND = "com.alibaba.android.dingtalk.redpackets.SEND";

    private final Activity activity;

    public SendRedPacketFromDetailManager(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        Intent intent = new Intent(ACTION_SEND).setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
