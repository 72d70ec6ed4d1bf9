/*
 * Conference RPC contract used by a session once a conference exists. It covers joining and
 * join-failure reporting, leaving and closing, member add, kick and commands, room commands, cloud
 * recording, screen sharing, layout, live-stream push, mixing, access info, heartbeat and
 * extension updates. Each operation takes a request model or a few raw values and reports its
 * outcome asynchronously. Three callback types are mixed: LoadCallback for joinConf and
 * addMembers, DDCallback for getAccessInfo, and RequestCallback for the rest. Implementers must
 * therefore match the exact type each method declares.
 */
package com.alibaba.android.mozisdk.conf.service.confrpc;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.conf.service.confrpc.model.CommonResultModel;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.JoinConfResultModel;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.PushLiveStreamModel;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.SetLayoutModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetUidModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetUidResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersResultModel;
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
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSearchConferenceMemberRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSearchConferenceMemberResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStartRecordModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStartRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStopRecordModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStopRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateConfExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateUserExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import unnamed.ConfSessionState;
import unnamed.LoadCallback;

public interface IConfRpcService extends ICreateConfRpcService {

    /**
     * 加入会议
     */
    void joinConf(MoziJoinConfModel param, @NonNull LoadCallback<JoinConfResultModel> callback);

    /**
     * 会议加入失败, 上报日志
     */
    void joinConfFail(MoziJoinConfFailModel param, @NonNull RequestCallback<MoziJoinConfFailResultModel> callback);

    /**
     * 离开会议
     */
    void leaveConf(MoziLeaveConfModel param, @NonNull RequestCallback<MoziLeaveConfResultModel> callback);

    /**
     * 关闭会议
     */
    void closeConf(MoziCloseConfModel param, @NonNull RequestCallback<MoziCloseConfResultModel> callback);

    /**
     * 添加会议人员
     */
    void addMembers(MoziAddMembersModel param, @NonNull LoadCallback<MoziAddMembersResultModel> callback);

    /**
     * 踢出会议人员
     */
    void kickMembers(MoziKickMembersModel param, @NonNull RequestCallback<MoziKickMembersResultModel> callback);


    /**
     * 会中人员指定操作
     */
    void commandMembers(MoziMemberCommandModel param, @NonNull RequestCallback<MoziMemberCommandResultModel> callback);

    /**
     * 会议人员状态变化
     */
    void userStatusChange(MoziUserStatusChangeModel param, @NonNull RequestCallback<MoziUserStatusChangeResultModel> callback);

    /**
     * 房间级指令下发
     */
    void commandRoom(MoziRoomCommandModel param, @NonNull RequestCallback<MoziRoomCommandResultModel> callback);

    /**
     * 开始云录制
     */
    void startCloudRecord(MoziStartRecordModel param, @NonNull RequestCallback<MoziStartRecordResultModel> callback);

    /**
     * 停止云录制
     */
    void stopCloudRecord(MoziStopRecordModel param, @NonNull RequestCallback<MoziStopRecordResultModel> callback);


    /**
     * Full-model variant of screen-sharing permission. It returns the complete result model,
     * whereas requestScreenSharing below takes only a uid and reduces the answer to a Boolean.
     * Both report through RequestCallback, which, as used in FlashMinutesConfRpcServiceImpl,
     * delivers either a result to onLoadSuccess or a code, reason and throwable to onException.
     */
    void requestScreenSharingV2(MoziRequestScreenSharingModel param, @NonNull RequestCallback<MoziRequestScreenSharingResultModel> callback);

    /**
     * 获取屏幕共享权限
     * @param uid 用户id
     */
    void requestScreenSharing(String uid, @NonNull RequestCallback<Boolean> callback);

    /**
     * 获取Uid
     */
    void getUid(MoziGetUidModel param , @NonNull RequestCallback<MoziGetUidResultModel> callback);

    /**
     * Reports through RequestCallback rather than the LoadCallback used by joinConf, so the two
     * cannot share one callback instance.
     */
    void getJoinInfo(MoziGetJoinInfoModel param, @NonNull RequestCallback<MoziGetJoinInfoResultModel> callback);

    /**
     * 搜索会议成员
     */
    void searchMembers(MoziSearchConferenceMemberRequestModel param , @NonNull RequestCallback<MoziSearchConferenceMemberResultModel> callback);

    /**
     * 房间码信息查询
     */
    void queryRoomCodeInfo(MoziQueryRoomCodeInfoModel param , @NonNull RequestCallback<MoziQueryRoomCodeInfoResultModel> callback);

    /**
     * 会议内容推流至直播间
     */
    void pushLiveStream(PushLiveStreamModel param , @NonNull RequestCallback<CommonResultModel> callback);

    /**
     * Shares CommonResultModel with pushLiveStream, so a single RequestCallback<CommonResultModel>
     * type serves both.
     */
    void setLayout(SetLayoutModel param, @NonNull RequestCallback<CommonResultModel> callback);


    /**
     * 上传混流参数至服务端
     */
    void mixStream(MoziMixStreamModel param , @NonNull RequestCallback<MoziConfCommonResult> callback);

    /**
     * Takes four raw strings instead of a request model and yields a ConfSessionState through
     * DDCallback. This is the same type FlashMinutesConfRpcServiceImpl builds from the token and
     * config returned at creation, so the session's access info can come from either path.
     */
    void getAccessInfo( String uid, String displayName, String type, String nonce, @NonNull DDCallback<ConfSessionState> callback);

    /**
     * 与服务器的心跳
     */
    void heartbeat(MoziHeartbeatModel param, @NonNull RequestCallback<MoziHeartbeatResultModel> callback);

    /**
     * 修改会议的extension字段的值
     */
    void updateConfExtension(MoziUpdateConfExtensionModel updateConfExtensionModel, @NonNull RequestCallback<MoziConfCommonResult> callback);

    /**
     * 修改会中某人的extension字段的值
     */
    void updateMemberExtension(MoziUpdateUserExtensionModel updateUserExtensionModel, @NonNull RequestCallback<MoziConfCommonResult> callback);

    /**
     * Takes no callback and returns nothing, so its completion cannot be observed through this
     * interface.
     */
    void destroy();
}
