/*
 * Declares five remote calls for minutes files: creating a dentry task, authenticating a dentry
 * space and three upload calls. The three upload calls all take an UploadFileAuthRequest, so one
 * request model serves creation, refresh and finish.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.DentryCreateRequest;
import com.alibaba.android.flash.idl.model.DentryCreateResponse;
import com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationRequest;
import com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationResponse;
import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel;
import com.alibaba.android.flash.idl.model.UploadFileAuthRequest;
import com.alibaba.android.flash.idl.model.UploadFileAuthResponse;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * RPC service client: each call delivers its result or failure only through the handler.
 */
@AppName("DD")
public interface MinutesFileI extends SClient {
    void createDentryTask(DentryCreateRequest request, RequestHandler<DentryCreateResponse> handler);

    void dentrySpaceAuthentication(DentrySpaceAuthenticationRequest request, RequestHandler<DentrySpaceAuthenticationResponse> handler);

    /**
     * Answers with the same UploadFileAuthResponse type as createUploadVideo.
     */
    void refreshUploadVideo(UploadFileAuthRequest request, RequestHandler<UploadFileAuthResponse> handler);

    void createUploadVideo(UploadFileAuthRequest request, RequestHandler<UploadFileAuthResponse> handler);

    /**
     * Unlike the two other upload calls, its handler gets only the common
     * MinutesCommonResponseModel.
     */
    void uploadFinish(UploadFileAuthRequest request, RequestHandler<MinutesCommonResponseModel> handler);
}
