// Stands in for the conference share server behind MoziShareAppService: answers the share information (room code, join link, password, share text) of the conferences the conference server stand-in (MoziConfServer) holds; any other id is unknown.
package com.laiwang.idl.server;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziCommonShareInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziShareAppService;
import com.laiwang.idl.client.RequestHandler;

public final class MoziShareServer implements MoziShareAppService {
    @Override
    public void getShareInfo(MoziShareGetShareInfoModel param, RequestHandler<MoziShareGetShareInfoResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziShareAppService/getShareInfo", callback, param);
        if (param == null || param.id == null) {
            callback.onException("400", "no conference", null);
            return;
        }
        Object confs = unnamed.ServiceLocator2.getService(MoziConfAppService.class);
        MoziConfServer.Conf conf = confs instanceof MoziConfServer ? ((MoziConfServer) confs).getConfs().get(param.id) : null;
        if (conf == null) {
            callback.onException("404", "conference not found: " + param.id, null);
            return;
        }
        MoziShareGetShareInfoResultModel result = new MoziShareGetShareInfoResultModel();
        result.roomCode = conf.info.roomCode;
        result.link = MoziConfServer.shareLink(conf);
        result.meetingPassword = conf.password;
        result.commonShareInfo = new MoziCommonShareInfoModel();
        result.commonShareInfo.shareMsg = (conf.info.title == null ? "" : conf.info.title + "\n") + "Room code: " + conf.info.roomCode + "\n" + result.link;
        callback.onSuccess(result);
    }
}
