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

    /**
     * Asks, over this screen, whether to join on this device too or to switch devices (the conference's
     * multi-device join function decides what is offered), then joins the conference either way.
     */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final JoinConfIntent join = (JoinConfIntent) getIntent().getSerializableExtra(EXTRA_JOIN);
        if (join == null) {
            finish();
            return;
        }
        com.alibaba.android.teleconf.mozi.dialog.MultiDeviceJoinDialog.checkAndShowMultiClient(this,
                unnamed.JsonUtils.toJSONString(join.licenseMap), join.confId, join.multiClientCount,
                new com.alibaba.android.mozisdk.utils.DDCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean alsoHere) {
                        join.multiClientJoin = Boolean.TRUE.equals(alsoHere);
                        join.skipCheckMultiClient = true;
                        unnamed.ConfCreateNavigator.getInstance().joinConf(TeleConfMultiClientCheckActivity.this, join, false);
                    }

                    @Override
                    public void onFail(unnamed.ConfError error) {
                    }
                }, null);
    }
}
