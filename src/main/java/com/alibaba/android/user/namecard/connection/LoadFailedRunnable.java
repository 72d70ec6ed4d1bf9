package com.alibaba.android.user.namecard.connection;

/** On the main thread when reading the contacts threw: the listener hears the failure. */
public class LoadFailedRunnable implements Runnable {
    private final ContactLoadTask task;

    public LoadFailedRunnable(ContactLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onFail();
        }
    }
}
