package com.alibaba.android.user.identify.tasks;

import com.alibaba.android.user.identify.IdentifyContract;

/** Registers a new account with a phone number. */
public class RegisterByPhoneTask extends IdentifyBaseTask {
    public RegisterByPhoneTask(IdentifyContract.IdentifyView view, String taskName) {
        super(view, taskName);
    }
}
