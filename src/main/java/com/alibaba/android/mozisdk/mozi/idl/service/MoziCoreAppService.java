/*
 * Declares the remote calls for a media room: creating one and fetching its access information,
 * each answered with its own result model.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetAccessInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetAccessInfoResultModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Media room service client (rooms and their tokens); every call answers through its RequestHandler.
 */
@AppName("DD")
public interface MoziCoreAppService extends SClient {
    /**
     * Creating a room and fetching its access info are separate calls; nothing here makes sure a
     * room exists before its access info is asked for.
     */
    void createRoom(MoziCoreCreateRoomModel param, RequestHandler<MoziCoreCreateRoomResultModel> callback);

    void getAccessInfo(MoziCoreGetAccessInfoModel param, RequestHandler<MoziCoreGetAccessInfoResultModel> callback);
}
