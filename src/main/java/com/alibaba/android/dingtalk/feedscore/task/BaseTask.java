package com.alibaba.android.dingtalk.feedscore.task;

/**
 * A feed media task run on a parameter P (compressImage); its outcome, the converted result R or
 * a failure, stays on the task.
 */
public abstract class BaseTask<P, R> {
    public boolean done;
    public R result;
    public String failReason;
    public String failDetail;

    public abstract String getTaskName();

    public abstract void compressImage(P param);

    /** Turns the raw result into the task's result. */
    public abstract R convertResult(R raw);

    public void notifySuccess(R raw) {
        result = convertResult(raw);
        done = true;
    }

    public void notifyFailed(String reason, String detail) {
        failReason = reason;
        failDetail = detail;
        done = true;
    }
}
