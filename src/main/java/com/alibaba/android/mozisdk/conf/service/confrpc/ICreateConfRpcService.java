package com.alibaba.android.mozisdk.conf.service.confrpc;

import com.alibaba.android.mozisdk.conf.service.confrpc.object.CreateConfResultObject;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * The conference RPC calls made before a conference exists; each member is added by the part whose
 * callers need it.
 */
public interface ICreateConfRpcService {
    void createConf(CreateConfRequest request, DDCallback<CreateConfResultObject> callback);
}
