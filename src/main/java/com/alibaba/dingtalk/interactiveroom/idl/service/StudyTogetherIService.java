/*
 * Declares the remote calls of a study room: fetching a music play URL, leaving, operating music,
 * alerting and keeping alive. Each takes a request model and returns void, and its typed answer
 * model comes back later through the handler passed with it.
 */
package com.alibaba.dingtalk.interactiveroom.idl.service;

import com.alibaba.dingtalk.interactiveroom.idl.model.AlertReqModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.AlertRspModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.GetPlayUrlReqModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.GetPlayUrlRspModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.KeepAliveReqModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.KeepAliveRspModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.MusicOperationReqModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.MusicStateModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomReqModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomResultModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Study room service client; every call answers through its RequestHandler.
 */
@AppName("DD")
public interface StudyTogetherIService extends SClient {

    void getMusicPlayUrl(GetPlayUrlReqModel param, RequestHandler<GetPlayUrlRspModel> callback);

    /**
     * Answers with a QuitRoomResultModel, whose room id and success flag are decoded by field
     * number.
     */
    void quit(QuitRoomReqModel param, RequestHandler<QuitRoomResultModel> callback);

    /**
     * Its answer type is MusicStateModel rather than a response model paired by name.
     */
    void operateMusic(MusicOperationReqModel param, RequestHandler<MusicStateModel> callback);

    void alert(AlertReqModel param, RequestHandler<AlertRspModel> callback);

    void keepAlive(KeepAliveReqModel param, RequestHandler<KeepAliveRspModel> callback);
}
