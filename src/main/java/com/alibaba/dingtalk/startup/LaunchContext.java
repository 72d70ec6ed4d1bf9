package com.alibaba.dingtalk.startup;

import android.content.Context;

/**
 * What a startup task runs with: the application.
 */
public class LaunchContext {
    private final Context context;

    public LaunchContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context.getApplicationContext();
    }
}
