package com.alibaba.android.rimet.startup.attach.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Test builds only: a broadcast ("module", "key", "value" extras) sets a config value as if the
 * server had sent it.
 */
public class LemonMockReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String module = intent.getStringExtra("module");
        String key = intent.getStringExtra("key");
        if (module != null && key != null) {
            GaeaConfigInterface.getInterfaceImpl().put(module, key, intent.getStringExtra("value"));
        }
    }
}
