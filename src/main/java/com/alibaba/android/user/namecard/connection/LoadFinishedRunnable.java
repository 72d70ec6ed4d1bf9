package com.alibaba.android.user.namecard.connection;

/** On the main thread when the read ended: with no contacts at all, the listener hears a count of 0. */
public class LoadFinishedRunnable implements Runnable {
    private final ContactLoadTask task;

    public LoadFinishedRunnable(ContactLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener != null && (task.owner.allContacts == null || task.owner.allContacts.isEmpty())) {
            task.listener.onSuccess(0);
        }
    }
}
