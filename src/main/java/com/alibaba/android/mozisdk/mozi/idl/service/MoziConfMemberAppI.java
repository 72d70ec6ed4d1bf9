package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateMemberAttributesModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Conference member service client; every call answers through its RequestHandler. Each part adds
 * the calls its callers make.
 */
@AppName("DD")
public interface MoziConfMemberAppI extends SClient {
    void updateMemberAttributes(MoziUpdateMemberAttributesModel param, RequestHandler<MoziConfCommonResult> callback);

    // asr entry
    void queryFunctionGuideInfo(com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberGuideInfoRequestModel param,
            RequestHandler<com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberGuideInfoResult> callback);
}
