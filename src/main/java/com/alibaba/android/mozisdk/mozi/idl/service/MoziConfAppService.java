package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoByLinkIdModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryConfInfoByRoomCodeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryConfInfoByShareInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareConfToIMModel;
import com.alibaba.android.mozisdk.mozi.idl.models.NotInOrgMemberModel;
import com.alibaba.android.mozisdk.mozi.idl.models.NotInOrgMemberResult;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Conference app service client; every call answers through its RequestHandler. Each part adds the
 * calls its callers make.
 */
@AppName("DD")
public interface MoziConfAppService extends SClient {
    // part 11
    void getJoinInfo(MoziGetJoinInfoModel param, RequestHandler<MoziGetJoinInfoResultModel> callback);

    void getJoinInfoByLinkId(MoziGetJoinInfoByLinkIdModel param, RequestHandler<MoziGetJoinInfoResultModel> callback);

    void scheduleConf(MoziScheduleConfModel param, RequestHandler<MoziScheduleConfResultModel> callback);

    void queryConfInfoByRoomCode(MoziQueryConfInfoByRoomCodeRequestModel param, RequestHandler<MoziQueryConfInfoByShareInfoResultModel> callback);

    void shareConfToIM(MoziShareConfToIMModel param, RequestHandler<MoziConfCommonResult> callback);

    void getNotInOrgMembers(NotInOrgMemberModel param, RequestHandler<NotInOrgMemberResult> callback);

    void kickMembers(MoziKickMembersModel param, RequestHandler<MoziKickMembersResultModel> callback);
}
