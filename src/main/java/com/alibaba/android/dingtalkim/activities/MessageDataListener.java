/*
 * Receives the result of the single-message fetch started by LoadMessagesRunnable and reports it
 * through ChatMsgActivity.onMessageLoaded, with the task's activity, list and reload flag. The
 * received message is passed on success and null on failure, so the load finishes on both paths.
 */
package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.im.Message;

public class MessageDataListener implements ApiEventListener<Message> {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Carries the activity, message list and reload flag that both result paths forward.
     */
    public final LoadMessagesRunnable task;

    public MessageDataListener(LoadMessagesRunnable task) {
        this.task = task;
    }

    @Override
    public void onProgress(Object data, int progress) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1015069095")) {
            surgeon.surgeon$dispatch("1015069095", new Object[]{this, data, progress});
        }
    }

    @Override
    public void onDataReceived(Message data) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1317760752")) {
            surgeon.surgeon$dispatch("-1317760752", new Object[]{this, data});
            return;
        }
        ChatMsgActivity.onMessageLoaded(task.activity, task.messages, task.reload, data);
    }

    @Override
    public void onException(String error, String reason) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "730779394")) {
            surgeon.surgeon$dispatch("730779394", new Object[]{this, error, reason});
            return;
        }
        // The error is not shown; the load continues as if no message had been fetched.
        ChatMsgActivity.onMessageLoaded(task.activity, task.messages, task.reload, null);
    }
}
