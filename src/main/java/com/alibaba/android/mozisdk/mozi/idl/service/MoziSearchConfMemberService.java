/*
 * Declares a single remote call that searches a conference's members and answers with its own
 * result model.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSearchConferenceMemberRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSearchConferenceMemberResultModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Conference member search service client; every call answers through its RequestHandler.
 */
@AppName("DD")
public interface MoziSearchConfMemberService extends SClient {
    /**
     * Search terms go in the request model; matches come back later on the handler.
     */
    void searchConferenceMember(MoziSearchConferenceMemberRequestModel param, RequestHandler<MoziSearchConferenceMemberResultModel> callback);
}
