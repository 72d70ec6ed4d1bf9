// Stands in for the cloud call server behind FusionCloudCallJsapiService: an in-process server whose cloud calls are the conferences of business type "cloud_call" that the plugin started (their rooms made on the media room server, MoziCoreServer, and entered by their caller on the conference server, MoziConfServer); it answers one by its request id (its conference id) with its status ("running", "ended" once closed) and the signed-in user's calls, in the order they were started, a page at a time (pageNum from 1).
package com.laiwang.idl.server;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziCoreAppService;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallInfoRspModel;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListReqModel;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListRspModel;
import com.alibaba.android.teleconf.sdk.idl.service.FusionCloudCallJsapiService;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ServiceLocator2;

public final class FusionCloudCallServer implements FusionCloudCallJsapiService {
    @Override
    public void getCloudCallInfo(String requestId, RequestCallback<GetCloudCallInfoRspModel> callback) {
        RequestHandler<GetCloudCallInfoRspModel> handler = unnamed.DevLogManager.getInstance().logRpc("/r/FusionCloudCallJsapiService/getCloudCallInfo", callback, requestId);
        for (GetCloudCallInfoRspModel call : calls()) {
            if (call.requestId.equals(requestId)) {
                handler.onSuccess(call);
                return;
            }
        }
        handler.onException("404", "cloud call not found", null);
    }

    @Override
    public void getCloudCallList(GetCloudCallListReqModel request, RequestCallback<GetCloudCallListRspModel> callback) {
        RequestHandler<GetCloudCallListRspModel> handler = unnamed.DevLogManager.getInstance().logRpc("/r/FusionCloudCallJsapiService/getCloudCallList", callback, request);
        int pageNum = request == null || request.pageNum == null ? 1 : request.pageNum;
        int pageSize = request == null || request.pageSize == null ? 20 : request.pageSize;
        if (pageNum < 1 || pageSize < 1) {
            handler.onException("408", "Invalid params", null);
            return;
        }
        List<GetCloudCallInfoRspModel> calls = calls();
        int from = Math.min(calls.size(), (pageNum - 1) * pageSize);
        int to = Math.min(calls.size(), from + pageSize);
        GetCloudCallListRspModel page = new GetCloudCallListRspModel();
        page.list = new ArrayList<>(calls.subList(from, to));
        page.hasMore = to < calls.size();
        handler.onSuccess(page);
    }

    /** The signed-in user's cloud calls, in the order they were started. */
    private static List<GetCloudCallInfoRspModel> calls() {
        List<GetCloudCallInfoRspModel> calls = new ArrayList<>();
        Object core = ServiceLocator2.getService(MoziCoreAppService.class);
        Object app = ServiceLocator2.getService(MoziConfAppService.class);
        if (!(core instanceof MoziCoreServer) || !(app instanceof MoziConfServer)) {
            return calls;
        }
        String self = String.valueOf(UserContext.getInstance().getCurrentUid());
        synchronized (app) {
            Map<String, MoziConfServer.Conf> confs = ((MoziConfServer) app).getConfs();
            for (Map.Entry<String, MoziCoreCreateRoomModel> room : ((MoziCoreServer) core).getRooms().entrySet()) {
                MoziConfServer.Conf conf = confs.get(room.getKey());
                if ("cloud_call".equals(room.getValue().bizType) && conf != null && self.equals(conf.info.creator)) {
                    GetCloudCallInfoRspModel call = new GetCloudCallInfoRspModel();
                    call.requestId = room.getKey();
                    call.status = Integer.valueOf(1).equals(conf.info.status) ? "ended" : "running";
                    calls.add(call);
                }
            }
        }
        return calls;
    }
}
