package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import com.alibaba.android.mozisdk.utils.DDCallback;

import unnamed.SelfStatus;

/** Reports this device's own states (mic, camera, ...) to the conference server. */
public interface ISelfStatusReporter {
    void reportSelfStatus(SelfStatus status, DDCallback<MoziUserStatusChangeResultModel> callback);
}
