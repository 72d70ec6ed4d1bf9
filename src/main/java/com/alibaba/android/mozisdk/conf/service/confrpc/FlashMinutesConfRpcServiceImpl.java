/*
 * Creates a flash-minutes conference in place of the parent's regular creation. createConf copies
 * the conference title, org id and optional keys from the request's ext-info map into a
 * CreateFlashMinutesRequestModel. It sends that model to the FlashMinutesAppV2I service obtained
 * from ServiceLocator2 and turns the asynchronous reply into a CreateConfResultObject. Along the
 * way it stores recordType, minutesOrgId, commerce_result, taskUuid and taskId in the session's
 * local extension under those keys. Each RPC reply reaches the caller's callback exactly once
 * through CallbackDispatcher, as either a success or a failure.
 */
package com.alibaba.android.mozisdk.conf.service.confrpc;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.confrpc.object.CreateConfResultObject;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CreateFlashMinutesRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CreateFlashMinutesResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.FlashMinutesAppV2I;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.doraemon.Doraemon;

import java.util.Map;

import unnamed.AppVersionUtils;
import unnamed.ConfError;
import unnamed.ConfSessionState;
import unnamed.ConfSessionStateImpl;
import unnamed.CallbackDispatcher;
import unnamed.MapUtils;
import unnamed.NumberParser;
import unnamed.ServiceLocator2;
import unnamed.StringUtils4;

/**
 * Reuses everything from MoziConfRpcServiceImpl and overrides only createConf.
 */
public class FlashMinutesConfRpcServiceImpl extends MoziConfRpcServiceImpl {

    private static final String TAG = "FlashMinutesConfRpcServiceImpl";

    /**
     * The session is kept by the parent as mConfSession, and the reply handler below writes into
     * its local extension.
     */
    public FlashMinutesConfRpcServiceImpl(IConfSession session) {
        super(session);
    }

    @Override
    public void createConf(CreateConfRequest request, final DDCallback<CreateConfResultObject> callback) {

        final CreateFlashMinutesRequestModel requestModel = new CreateFlashMinutesRequestModel();
        requestModel.title = request.getConfTitle();
        requestModel.clientVersion = AppVersionUtils.getVersionName(Doraemon.getContext());
        // clientType is sent as the fixed value 5 on every call.
        requestModel.clientType = 5;

        // Each optional key below is read only when present in this map and otherwise falls back
        // to a default or is left unset.
        Map<String, String> extraInfoMap = MapUtils.toMap(request.getExtInfo());
        // bizType defaults to 5 and recordType to 0 when the key is absent. A present but
        // non-numeric value makes Integer.parseInt throw NumberFormatException out of createConf
        // before any request is sent.
        requestModel.bizType = extraInfoMap.containsKey("bizType") ? Integer.parseInt(extraInfoMap.get("bizType")) : 5;
        // Absent bizOrder and deviceId become an empty string rather than null.
        requestModel.businessOrder = extraInfoMap.containsKey("bizOrder") ? extraInfoMap.get("bizOrder") : ""; // 业务方订单号
        requestModel.deviceId = extraInfoMap.containsKey("deviceId") ? extraInfoMap.get("deviceId") : "";
        requestModel.recordType = extraInfoMap.containsKey("recordType") ? Integer.parseInt(extraInfoMap.get("recordType")) : 0;
        if (extraInfoMap.containsKey("scene")) {
            requestModel.scene = extraInfoMap.get("scene");
        }

        // orgId is converted only when non-empty, for example "123" becomes 123L. Otherwise the
        // model's orgId is left as it was.
        if (!TextUtils.isEmpty(request.orgId)) {
            requestModel.orgId = Long.parseLong(request.orgId);
        }
        // 模板相关
        if (extraInfoMap.containsKey("templateId")) {
            requestModel.templateId = extraInfoMap.get("templateId");
        }
        if (extraInfoMap.containsKey("diyTemplateKey")) {
            requestModel.diyTemplateKey = extraInfoMap.get("diyTemplateKey");
        }
        if (extraInfoMap.containsKey("diyTemplateVersion")) {
            String diyTemplateVersion = extraInfoMap.get("diyTemplateVersion");
            // containsKey can be true while the mapped value is null, so the value is checked
            // again before parsing.
            if (diyTemplateVersion != null) {
                requestModel.diyTemplateVersion = NumberParser.parse(diyTemplateVersion);
            }
        }
        if (extraInfoMap.containsKey("extendInfo")) {
            requestModel.extendInfo = extraInfoMap.get("extendInfo");
        }

        // recordType is always assigned above, so toString here has a value to work with. It is
        // stored before the RPC so the session has it even if creation fails.
        mConfSession.getLocalExtension().storeValue("recordType", requestModel.recordType.toString());
        DDLog.logParts(TAG,"createFlashMinutes: ", requestModel.toString());
        // The reply arrives asynchronously, so createConf returns before either callback below
        // runs.
        ServiceLocator2.get(FlashMinutesAppV2I.class).createFlashMinutes(requestModel, new RequestCallback<CreateFlashMinutesResultModel>() {
            @Override
            public void onLoadSuccess(final CreateFlashMinutesResultModel result) {
                // A reply without a conference id cannot produce a roomId, so it is reported as a
                // failure and nothing is written to the session.
                if (result == null || result.moziConfCreateResultModel == null || StringUtils4.isEmpty(result.moziConfCreateResultModel.conferenceId)) {
                    CallbackDispatcher.fail(callback, ConfError.create("invalid rpc result for create flash minutes"));
                    return;
                }
                CreateConfResultObject confResult = new CreateConfResultObject();
                confResult.roomId = result.moziConfCreateResultModel.conferenceId;

                // accessInfo is filled only when the reply carries a token; otherwise it stays
                // unset on the result.
                if (!StringUtils4.isEmpty(result.moziConfCreateResultModel.token)) {
                    ConfSessionState state = new ConfSessionStateImpl();
                    state.token = result.moziConfCreateResultModel.token;
                    state.config = result.moziConfCreateResultModel.config;
                    confResult.accessInfo = state;
                }

                confResult.protocolVersion = result.moziConfCreateResultModel.confProtocolVersion;
                confResult.flashTaskId = result.taskId;
                // Stays 0 and is not stored in the session when the minutes info or its orgId is
                // missing. The log line below then shows 0.
                long minutesOrgId = 0;
                if (result.flashMinutesInfoModel != null && result.flashMinutesInfoModel.orgId != null) {
                    minutesOrgId = result.flashMinutesInfoModel.orgId;
                    mConfSession.getLocalExtension().storeValue("minutesOrgId", String.valueOf(minutesOrgId));
                }
                if (result.commerceResultModel != null){
                    mConfSession.getLocalExtension().putObject("commerce_result",result.commerceResultModel);
                }
                // taskUuid is stored even when null, while a null taskId is stored as an empty
                // string.
                mConfSession.getLocalExtension().storeValue("taskUuid", result.taskUuid);
                mConfSession.getLocalExtension().storeValue("taskId", result.taskId == null ? "" : result.taskId.toString());
                DDLog.logParts(TAG, "createFlashMinutes onLoadSuccess: confId=", confResult.roomId,
                        "; taskId=", result.taskId, "; taskUuid=", result.taskUuid, "; minutesOrgId=", minutesOrgId);
                CallbackDispatcher.success(callback, confResult);
            }

            @Override
            public void onException(@Nullable String code, @Nullable String reason, @Nullable Throwable throwable) {
                DDLog.logParts(TAG, "createFlashMinutes onException: code=", code, "; reason=", reason);
                // Both the server code and the reason go into the error, and the reason is also
                // set explicitly as its reason text.
                CallbackDispatcher.fail(callback, ConfError.create(code, reason).setReason(reason));
            }
        });
    }
}
