/*
 * Supplies conference share data (room code, PSTN numbers, share message, link, schedule) by
 * calling one of two remote services and caching the first usable reply from each. getRoomCode
 * checks the first cache, then the session's conference info, and only then falls back to
 * getShareInfo. getShareInfo asks the session's RPC service for room code info, while
 * getShareInfoV2 asks MoziShareAppService from ServiceLocator2 and fills a richer ShareInfo in a
 * separate cache. Both remote paths open a named statistic record, close it in the reply
 * callbacks, and report to the caller through CallbackDispatcher. attach must run first, because
 * every lookup that misses its cache dereferences the session field without a null check.
 */
package com.alibaba.android.mozisdk.conf.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziShareAppService;
import com.alibaba.android.mozisdk.statistic.StatisticManager;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.laiwang.protocol.core.Request;

import unnamed.BaseConfService;
import unnamed.CallbackDispatcher;
import unnamed.ConfError;
import unnamed.IntConverter;
import unnamed.ServiceLocator2;
import unnamed.StatRecord;
import unnamed.StringUtils4;

@ServiceEngineRestrict(ServiceEngineRestrict.Scope.ALL)
@ServiceLoadRestrict(value = ServiceLoadRestrict.LoadScope.WHEN_USE)
public class ShareServiceImpl extends BaseConfService implements ShareService {
    /**
     * Assigned only through setSession from attach.
     */
    public IConfSession session;
    /**
     * Filled by a successful getShareInfo reply and reused for every later call; a failure or a
     * null result leaves it null, so the next call sends the request again.
     */
    public ShareInfo cachedShareInfo;
    /**
     * Kept apart from cachedShareInfo, so the two request paths never serve each other's data.
     */
    public ShareInfo cachedShareInfoV2;

    @Override
    public void getRoomCode(final DDCallback<String> callback) {
        // A cached ShareInfo whose roomCode is empty does not count as a hit here, so the method
        // moves on to the conference info.
        if (cachedShareInfo != null && !StringUtils4.isEmpty(cachedShareInfo.roomCode)) {
            CallbackDispatcher.notifySuccess(callback, cachedShareInfo.roomCode);
            return;
        }
        if (session.getConfInfo() != null && !StringUtils4.isEmpty(session.getConfInfo().getRoomCode())) {
            CallbackDispatcher.notifySuccess(callback, session.getConfInfo().getRoomCode());
            return;
        }
        // If cachedShareInfo exists but its roomCode is empty, getShareInfo returns that same
        // cache at once, so the caller receives the empty code and no new request is sent. A null
        // ShareInfo reaches the caller as a null room code.
        getShareInfo(new DDCallback<ShareInfo>() {
            @Override
            public void onSuccess(ShareInfo data) {
                CallbackDispatcher.notifySuccess(callback, data == null ? null : data.roomCode);
            }

            @Override
            public void onFail(ConfError error) {
                CallbackDispatcher.notifyFail(callback, error);
            }
        });
    }

    @Override
    public void getShareInfo(final DDCallback<ShareInfo> callback) {
        if (cachedShareInfo != null) {
            CallbackDispatcher.notifySuccess(callback, cachedShareInfo);
            return;
        }
        // Without an RPC service the request cannot be sent, so the caller gets a failure and the
        // cache stays empty.
        IConfRpcService confRpcService = session.getConfRpcService();
        if (confRpcService == null) {
            CallbackDispatcher.notifyFail(callback, ConfError.fromMessage("no app service"));
            return;
        }

        MoziQueryRoomCodeInfoModel request = new MoziQueryRoomCodeInfoModel();
        request.conferenceId = session.getConfId();
        // The record is closed by success or fail in the reply callbacks below.
        final StatRecord record = StatisticManager.getInstance().startRecord(session, "app_get_code");

        confRpcService.queryRoomCodeInfo(request, new RequestCallback<MoziQueryRoomCodeInfoResultModel>() {
            @Override
            public void onLoadSuccess(MoziQueryRoomCodeInfoResultModel result) {
                // Success is recorded as soon as any reply arrives, even a null one, which the
                // caller still receives as an "invalid result" failure.
                StatisticManager.getInstance().success(record);
                if (result != null) {
                    ShareInfo info = new ShareInfo();
                    info.roomCode = result.roomCode;
                    info.pstnNum = result.pstnNum;
                    info.shareMsg = result.shareMsg;
                    // The cache is set before the caller is notified, so a call made from the
                    // callback finds it already filled.
                    cachedShareInfo = info;
                    CallbackDispatcher.notifySuccess(callback, info);
                } else {
                    CallbackDispatcher.notifyFail(callback, ConfError.fromMessage("invalid result"));
                }
            }

            @Override
            public void onException(String code, String msg, Throwable error) {
                StatisticManager.getInstance().fail(record, ConfError.forStatistic(code, msg));
                // The statistic gets an error built for statistics, while the caller gets one
                // built from the same RPC code and message.
                CallbackDispatcher.notifyFail(callback, ConfError.fromRpc(code, msg));
            }

            @Override
            public Request.b getRequestBuilder() {
                return super.getRequestBuilder().h(3000L);
            }
        });
    }

    @Override
    public void getShareInfoV2(final DDCallback<ShareInfo> callback) {
        if (cachedShareInfoV2 != null) {
            CallbackDispatcher.notifySuccess(callback, cachedShareInfoV2);
            return;
        }
        // This service comes from ServiceLocator2 instead of the session, so this path does not
        // depend on the session's RPC service.
        MoziShareAppService shareAppService = ServiceLocator2.get(MoziShareAppService.class);
        if (shareAppService == null) {
            CallbackDispatcher.notifyFail(callback, ConfError.fromMessage("no shareApp service"));
            return;
        }
        MoziShareGetShareInfoModel request = new MoziShareGetShareInfoModel();
        request.source = "0";
        // The conference id goes in the request's id field, and source is a fixed "0".
        request.id = session.getConfId();
        final StatRecord record = StatisticManager.getInstance().startRecord(session, "app_get_code_v2");

        shareAppService.getShareInfo(request, new RequestCallback<MoziShareGetShareInfoResultModel>() {
            @Override
            public void onLoadSuccess(MoziShareGetShareInfoResultModel result) {
                StatisticManager.getInstance().success(record);
                if (result != null) {
                    ShareInfo info = new ShareInfo();
                    info.roomCode = result.roomCode;
                    info.link = result.link;
                    // Both schedule times pass through IntConverter before they are stored.
                    info.startTime = IntConverter.convert(result.scheduleStartTime);
                    info.endTime = IntConverter.convert(result.scheduleEndTime);
                    info.timeLimit = result.timeLimit;
                    info.meetingPassword = result.meetingPassword;
                    // commonShareInfo may be missing; shareMsg then stays unset, and the rest of
                    // the info is still cached.
                    if (result.commonShareInfo != null) {
                        info.shareMsg = result.commonShareInfo.shareMsg;
                    }
                    info.pstnNums = result.pstnNums;
                    // Same rule as the first cache: only a non-null reply is stored, and it is
                    // stored before the caller is notified.
                    cachedShareInfoV2 = info;
                    CallbackDispatcher.notifySuccess(callback, info);
                } else {
                    CallbackDispatcher.notifyFail(callback, ConfError.fromMessage("invalid result"));
                }
            }

            @Override
            public void onException(String code, String msg, Throwable error) {
                StatisticManager.getInstance().fail(record, ConfError.forStatistic(code, msg));
                CallbackDispatcher.notifyFail(callback, ConfError.fromRpc(code, msg));
            }

            @Override
            public Request.b getRequestBuilder() {
                return super.getRequestBuilder().h(3000L);
            }
        });
    }

    @Override
    public void attach(@NonNull Context context, @NonNull IConfSession session) {
        super.attach(context, session);
        setSession(session);
    }

    public final void setSession(@NonNull IConfSession session) {
        this.session = session;
    }
}
