/*
 * Declares six remote calls on a voice print: upload, reading its config, clearing, reading its
 * info, toggling and authorizing. Every call has its own request and result model pair from the
 * voice model package, so a request built for one call does not fit another.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.voice.MoziAuthorizeVoicePrintRequestModel;
import com.alibaba.android.flash.idl.model.voice.MoziAuthorizeVoicePrintResultModel;
import com.alibaba.android.flash.idl.model.voice.MoziClearVoicePrintRequestModel;
import com.alibaba.android.flash.idl.model.voice.MoziClearVoicePrintResultModel;
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigRequestModel;
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigResultModel;
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoRequestModel;
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoResultModel;
import com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintRequestModel;
import com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintResultModel;
import com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintRequestModel;
import com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintResultModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * RPC service client: each call delivers its result or failure only through the handler.
 */
@AppName("DD")
public interface MoziVoicePrintAppI extends SClient {
    /**
     * Results are typed per call, so a handler written for one of these six calls cannot be passed
     * to another.
     */
    void uploadVoicePrint(MoziUploadVoicePrintRequestModel request, RequestHandler<MoziUploadVoicePrintResultModel> handler);

    void getVoicePrintConfig(MoziGetVoicePrintConfigRequestModel request, RequestHandler<MoziGetVoicePrintConfigResultModel> handler);

    void clearVoicePrint(MoziClearVoicePrintRequestModel request, RequestHandler<MoziClearVoicePrintResultModel> handler);

    void getVoicePrintInfo(MoziGetVoicePrintInfoRequestModel request, RequestHandler<MoziGetVoicePrintInfoResultModel> handler);

    void toggleVoicePrint(MoziToggleVoicePrintRequestModel request, RequestHandler<MoziToggleVoicePrintResultModel> handler);

    void authorizeVoicePrint(MoziAuthorizeVoicePrintRequestModel request, RequestHandler<MoziAuthorizeVoicePrintResultModel> handler);
}
