/*
 * Declares the remote call for signing in with a QR-code request and its security model; the
 * handler receives the login result.
 */
package com.alibaba.android.user.idl.services;

import com.alibaba.android.dingtalk.userbase.QrcodeLoginRequest;
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalk.userbase.idl.SecureModel;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Client of the QR-code sign-in service.
 */
public interface QrcodeIService extends SClient {
    void loginByQrCodeV2(QrcodeLoginRequest request, SecureModel secureModel, RequestHandler<LoginResultModel> handler);
}
