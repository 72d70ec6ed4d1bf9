package com.alibaba.android.teleconf.mozi.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen under the multi-device join dialog while the user decides; it closes with the dialog.
 */
public class TeleConfMultiClientCheckActivity extends AppCompatActivity {
    public static final String EXTRA_JOIN = "join_conf_intent";

    /** Opens the check for a join by a user already in the conference on another device. */
    public static void start(Context context, JoinConfIntent joinConfIntent) {
        Intent intent = new Intent(context, TeleConfMultiClientCheckActivity.class).putExtra(EXTRA_JOIN, joinConfIntent);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
