/*
 * Shows a server message as a long toast on the top activity and runs onShown afterwards. A
 * message equal to the last one shown is skipped.
 */
package com.alibaba.android.teleconf.mozi.manager;

import android.app.Activity;
import android.widget.Toast;

import unnamed.ActivityTracker;
import unnamed.ServerErrorInfo;

/**
 * Shows a system message the conference server pushed, once, on the top screen.
 */
public class OnceSystemMessageHandlerImpl {
    private String lastShown;

    public void handle(ServerErrorInfo info, Runnable onShown) {
        // Only the last message is remembered, so the sequence A, B, A shows A twice.
        if (info == null || info.msg == null || info.msg.equals(lastShown)) {
            return;
        }
        Activity activity = ActivityTracker.getTopActivity();
        if (activity == null) {
            return;
        }
        // The message is recorded only once it is shown. One that found no activity can still show
        // on a later call.
        lastShown = info.msg;
        Toast.makeText(activity, info.msg, Toast.LENGTH_LONG).show();
        if (onShown != null) {
            onShown.run();
        }
    }
}
