package com.alibaba.android.user.identify.tasks;

import com.alibaba.android.user.identify.IdentifyContract;

/** Signs in with the account an Alipay authorisation names. */
public class AlipayLoginTask extends IdentifyBaseTask {
    public AlipayLoginTask(IdentifyContract.IdentifyView view, String taskName) {
        super(view, taskName);
    }
}
