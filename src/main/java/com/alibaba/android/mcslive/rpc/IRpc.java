/*
 * Declares the calls a live session makes to the live server, each answering only through its
 * DDCallback, never a return value. Most calls name the live with a ConfParams holding its chat,
 * conference and live id. commandMembers and setMute take a whole request model instead.
 * createLive takes neither.
 */
package com.alibaba.android.mcslive.rpc;

import com.alibaba.android.dingtalk.live.rpc.models.ChangeBigWindowUserRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.ChangeLayoutTypeRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.CommandMembersReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.CommandMembersRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.GetConfTokenRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.GetNewestConfInfoRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.JoinConfFailRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.JoinConfRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.LeaveConfRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.LinkMicSetLayoutRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.MixStreamRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.PushLiveStreamRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.SetMuteReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.SetMuteRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.SetScreenShareStatusRspModel;
import com.alibaba.android.dingtalk.live.rpc.objects.StartLiveRspObject;
import com.alibaba.android.mcslive.data.LiveInfo;
import com.alibaba.android.mozisdk.utils.DDCallback;

import java.util.List;

import unnamed.CreateLiveParams;

/**
 * The live session's calls to the live server: starting a live, joining and leaving its
 * conference, pushing and mixing streams, layout, mute and screen share. Each answers through its
 * callback.
 */
public interface IRpc {
    /**
     * The only call whose answer is a StartLiveRspObject rather than a response model.
     */
    void createLive(CreateLiveParams params, DDCallback<StartLiveRspObject> callback);

    void mixStream(ConfParams confParams, String streamId, DDCallback<MixStreamRspModel> callback);

    /**
     * Pushes the stream named by streamId to the given RTMP address.
     */
    void pushStream(ConfParams confParams, String streamId, String rtmpUrl, DDCallback<PushLiveStreamRspModel> callback);

    void setLayout(ConfParams confParams, String streamId, String layoutConfig, DDCallback<LinkMicSetLayoutRspModel> callback);

    /**
     * Same as the overload below, but without a stream id.
     */
    void joinConf(ConfParams confParams, String participantId, DDCallback<JoinConfRspModel> callback);

    void joinConf(ConfParams confParams, String participantId, String streamId, DDCallback<JoinConfRspModel> callback);

    /**
     * subStatus is sent as given; this interface sets no range for it.
     */
    void joinConfFail(ConfParams confParams, int subStatus, DDCallback<JoinConfFailRspModel> callback);

    /**
     * The live is named inside the request model, not by a ConfParams.
     */
    void commandMembers(CommandMembersReqModel req, DDCallback<CommandMembersRspModel> callback);

    void setMute(SetMuteReqModel req, DDCallback<SetMuteRspModel> callback);

    void setScreenShareStatus(ConfParams confParams, boolean shareStatus, DDCallback<SetScreenShareStatusRspModel> callback);

    /**
     * The new layout is given as three parts: its type, the main screen's uid and the uids of the
     * other windows.
     */
    void changeLayoutType(ConfParams confParams, LiveInfo.LayoutType layoutType, String mainScreenUid, List<String> windowsUids,
                          DDCallback<ChangeLayoutTypeRspModel> callback);

    /**
     * The user is a long id here, while changeLayoutType takes uids as strings.
     */
    void changeBigWindowUser(ConfParams confParams, long userId, DDCallback<ChangeBigWindowUserRspModel> callback);

    void getConfToken(ConfParams confParams, DDCallback<GetConfTokenRspModel> callback);

    void getNewestConfInfo(ConfParams confParams, DDCallback<GetNewestConfInfoRspModel> callback);

    /**
     * participantId is the same kind of id that joinConf takes.
     */
    void leaveConf(ConfParams confParams, String participantId, DDCallback<LeaveConfRspModel> callback);
}
