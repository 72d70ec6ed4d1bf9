/*
 * Declares most of the remote conference calls: join info lookups, scheduling, joining and
 * leaving, closing, heartbeats, member and room commands, stream mixing, screen sharing,
 * extensions, nick updates, scheduled-conference queries, identity verification and history. Every
 * method returns void. Many calls that only succeed or fail share MoziConfCommonResult as their
 * answer. Several calls reach the same result type by different keys, so the code that handles the
 * answer can be shared between them.
 */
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
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetUidModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetUidResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMixStreamModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRequestScreenSharingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRequestScreenSharingResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateConfExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateUserExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMixStreamUpdateModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Conference app service client; every call answers through its RequestHandler. Each part adds the
 * calls its callers make.
 */
@AppName("DD")
public interface MoziConfAppService extends SClient {
    /**
     * getJoinInfo and getJoinInfoByLinkId answer with the same MoziGetJoinInfoResultModel, so one
     * handler type serves both the lookup by conference model and the lookup by link id.
     */
    void getJoinInfo(MoziGetJoinInfoModel param, RequestHandler<MoziGetJoinInfoResultModel> callback);

    void getJoinInfoByLinkId(MoziGetJoinInfoByLinkIdModel param, RequestHandler<MoziGetJoinInfoResultModel> callback);

    void scheduleConf(MoziScheduleConfModel param, RequestHandler<MoziScheduleConfResultModel> callback);

    /**
     * The answer is MoziQueryConfInfoByShareInfoResultModel, not the
     * MoziQueryRoomCodeInfoResultModel that queryRoomCodeInfo returns, so the two room-code calls
     * are not interchangeable.
     */
    void queryConfInfoByRoomCode(MoziQueryConfInfoByRoomCodeRequestModel param, RequestHandler<MoziQueryConfInfoByShareInfoResultModel> callback);

    /**
     * Only success or failure comes back, through the shared MoziConfCommonResult.
     */
    void shareConfToIM(MoziShareConfToIMModel param, RequestHandler<MoziConfCommonResult> callback);

    void getNotInOrgMembers(NotInOrgMemberModel param, RequestHandler<NotInOrgMemberResult> callback);

    /**
     * Kicking and adding members answer with different result models, so their outcomes are read
     * from different types.
     */
    void kickMembers(MoziKickMembersModel param, RequestHandler<MoziKickMembersResultModel> callback);

    void addMembers(MoziAddMembersModel param, RequestHandler<MoziAddMembersResultModel> callback);

    /**
     * Closing the conference and leaving it are separate calls with separate result models.
     */
    void closeConf(MoziCloseConfModel param, RequestHandler<MoziCloseConfResultModel> callback);

    void commandMembers(MoziMemberCommandModel param, RequestHandler<MoziMemberCommandResultModel> callback);

    void commandRoom(MoziRoomCommandModel param, RequestHandler<MoziRoomCommandResultModel> callback);

    void getUid(MoziGetUidModel param, RequestHandler<MoziGetUidResultModel> callback);

    /**
     * This interface holds no beat period or keep-alive time; the caller decides when to send each
     * beat and reads each answer from MoziHeartbeatResultModel.
     */
    void heartbeat(MoziHeartbeatModel param, RequestHandler<MoziHeartbeatResultModel> callback);

    void joinConf(MoziJoinConfModel param, RequestHandler<MoziJoinConfResultModel> callback);

    /**
     * A failed join is reported with its own call and model, not through joinConf, so the server
     * hears of the failure only if the caller makes this call.
     */
    void joinConfFail(MoziJoinConfFailModel param, RequestHandler<MoziJoinConfFailResultModel> callback);

    void leaveConf(MoziLeaveConfModel param, RequestHandler<MoziLeaveConfResultModel> callback);

    /**
     * mixStream and mixStreamUpdate take different models, but both answer only through
     * MoziConfCommonResult.
     */
    void mixStream(MoziMixStreamModel param, RequestHandler<MoziConfCommonResult> callback);

    void queryRoomCodeInfo(MoziQueryRoomCodeInfoModel param, RequestHandler<MoziQueryRoomCodeInfoResultModel> callback);

    /**
     * The model-based call answers with MoziRequestScreenSharingResultModel, while the older
     * requestScreenSharing below takes only a room id and answers with a Boolean.
     */
    void requestScreenSharingV2(MoziRequestScreenSharingModel param, RequestHandler<MoziRequestScreenSharingResultModel> callback);

    /**
     * Conference and member extension updates both answer only through MoziConfCommonResult.
     */
    void updateConfExtension(MoziUpdateConfExtensionModel param, RequestHandler<MoziConfCommonResult> callback);

    void updateMemberExtension(MoziUpdateUserExtensionModel param, RequestHandler<MoziConfCommonResult> callback);

    void userStatusChange(MoziUserStatusChangeModel param, RequestHandler<MoziUserStatusChangeResultModel> callback);

    /**
     * Takes the room id as a bare String, and the Boolean answer carries no detail beyond yes or
     * no.
     */
    void requestScreenSharing(String roomId, RequestHandler<Boolean> callback);

    /**
     * A mixed stream can be changed without sending the full mixStream model again.
     */
    void mixStreamUpdate(MoziMixStreamUpdateModel param, RequestHandler<MoziConfCommonResult> callback);

    // controls
    void updateMemberNick(com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateMemberNickModel param, RequestHandler<MoziConfCommonResult> callback);

    /**
     * Unlike updateMemberNick above, which answers with the common result, refusing a command has
     * its own result model.
     */
    void refuseCommand(com.alibaba.android.mozisdk.mozi.idl.models.MoziRefuseCommandRequestModel param, RequestHandler<com.alibaba.android.mozisdk.mozi.idl.models.MoziRefuseCommandResultModel> callback);

    // teleconf plugin: scheduled conferences
    void queryScheduleConfInfo(com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoQuery param, RequestHandler<com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel> callback);

    /**
     * Looking up a scheduled conference by link id answers with the same
     * MoziScheduleConfQueryResultModel as queryScheduleConfInfo, so one handler type serves both.
     */
    void queryScheduleConfByLinkId(com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoByLInkIdQuery param, RequestHandler<com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel> callback);

    // engine
    void getIdentityVerifyUrl(com.alibaba.android.mozisdk.mozi.idl.models.MoziGetIdentityVerifyUrlRequestModel param, RequestHandler<com.alibaba.android.mozisdk.mozi.idl.models.MoziGetIdentityVerifyUrlResultModel> callback);

    // conference home: history
    /** The signed-in user's past conferences, the latest first. */
    void queryConfHistory(RequestHandler<java.util.List<com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel>> callback);

    /** The signed-in user's history no longer lists the conference. */
    void deleteConfHistory(String conferenceId, RequestHandler<Boolean> callback);
}
