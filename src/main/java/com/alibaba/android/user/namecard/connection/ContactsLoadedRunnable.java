package com.alibaba.android.user.namecard.connection;

/** On the main thread after contacts were read: fetch the missing profiles and answer the listener. */
public class ContactsLoadedRunnable implements Runnable {
    private final ContactLoadTask task;

    public ContactsLoadedRunnable(ContactLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.loadContacts(task.activity, task.listener);
    }
}
