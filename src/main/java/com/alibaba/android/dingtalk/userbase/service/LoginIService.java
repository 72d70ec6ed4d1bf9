/*
 * Declares the sign-in service's remote calls. Most login methods take either a request model or
 * loose fields together with a SecureModel, and answer with a LoginResultModel. The other calls
 * answer with codes, flags, tokens or models of their own, covering factor queries, face-id setup,
 * profile checks, nonce creation and logout. No method returns a value directly, so the caller
 * always reads the outcome in its handler.
 */
package com.alibaba.android.dingtalk.userbase.service;

import com.alibaba.android.dingtalk.userbase.QrcodeLoginRequest;
import com.alibaba.android.dingtalk.userbase.idl.AccountLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.AlipayLoginConfirmModel;
import com.alibaba.android.dingtalk.userbase.idl.AlipayLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.AliyunTokenLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.CertifyLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.CheckResultModel;
import com.alibaba.android.dingtalk.userbase.idl.CommonLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.FaceIdInitModel;
import com.alibaba.android.dingtalk.userbase.idl.FaceIdInitRequest;
import com.alibaba.android.dingtalk.userbase.idl.FaceIdLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.FaceIdModel;
import com.alibaba.android.dingtalk.userbase.idl.FactorModel;
import com.alibaba.android.dingtalk.userbase.idl.FactorResultModel;
import com.alibaba.android.dingtalk.userbase.idl.FidoRegResultModel;
import com.alibaba.android.dingtalk.userbase.idl.GetSmsUpTokenRequest;
import com.alibaba.android.dingtalk.userbase.idl.GetSmsUpTokenResponse;
import com.alibaba.android.dingtalk.userbase.idl.InitProfileModel;
import com.alibaba.android.dingtalk.userbase.idl.InitProfileResponse;
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalk.userbase.idl.MailLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.MultiDeviceLoginRequest;
import com.alibaba.android.dingtalk.userbase.idl.NativeBiometricsLoginRequest;
import com.alibaba.android.dingtalk.userbase.idl.OIDCLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.OIDCOrgDomainModel;
import com.alibaba.android.dingtalk.userbase.idl.OIDCOrgDomainResultModel;
import com.alibaba.android.dingtalk.userbase.idl.OauthLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.PhoneNumberModel;
import com.alibaba.android.dingtalk.userbase.idl.SSODtLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.SecureModel;
import com.alibaba.android.dingtalk.userbase.idl.SmsLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.SmsUpLoginRequest;
import com.alibaba.android.dingtalk.userbase.idl.TmpCodeLoginRequest;
import com.alibaba.android.dingtalk.userbase.idl.UpstreamTokenModel;
import com.alibaba.android.dingtalk.userbase.idl.UserLogoutModel;
import com.alibaba.android.dingtalk.userbase.model.CreateNonceModel;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

import java.util.List;
import java.util.Map;

/**
 * Client of the sign-in service. Every call answers through its RequestHandler. The device-info
 * map is the caller's DeviceInfo.build().
 */
public interface LoginIService extends SClient {
    /**
     * Its companion loginByAlipayV2Confirm takes an AlipayLoginConfirmModel instead of an
     * AlipayLoginModel, and both answer with the same LoginResultModel.
     */
    void loginByAlipayV2(AlipayLoginModel model, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    void loginByAlipayV2Confirm(AlipayLoginConfirmModel model, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    void loginByCertifyV2(CertifyLoginModel model, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    void loginByDt(SSODtLoginModel model, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    void loginByNativeBiometricsV2(NativeBiometricsLoginRequest request, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    /**
     * Passes loose fields rather than a model: the device-info map first, then the temp token and
     * its id, a history id and the secure scene name.
     */
    void loginByTempToken(Map<String, String> deviceInfo, String tempToken, String tempId, long historyId, String secureScene, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    void loginByTmpCodeV2(TmpCodeLoginRequest request, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    /**
     * Takes a QrcodeLoginRequest from the userbase package itself, not from the idl package the
     * other request types come from.
     */
    void loginByQrCodeV2(QrcodeLoginRequest request, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    void loginBySmsV2(SmsLoginModel request, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    void loginBySmsUpV2(SmsUpLoginRequest request, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    void loginByMailV2(MailLoginModel model, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    void loginByFaceIdV2(FaceIdLoginModel model, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    /**
     * Password login with loose fields: subAccount and userId travel beside loginId and password,
     * and the device map leads as in most loose-field calls.
     */
    void login(Map<String, String> deviceInfo, String subAccount, String loginId, String password, String userId, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    void loginByOauthCodeV2(OauthLoginModel model, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    void loginByOIDC(OIDCLoginModel model, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    /**
     * The channel is an int, and the mobile arrives in two forms, encrypted and masked, beside the
     * account id and password.
     */
    void loginByAccountPwd(Map<String, String> deviceInfo, String accountId, int channel, String password, String encryptedMobile, String maskedMobile, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    void loginByAliyunToken(AliyunTokenLoginModel model, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    /**
     * Carries two separate codes, tmpCode and loginTmpCode, plus the scene, a model string and the
     * list of terminal types.
     */
    void loginBySelectUser(Map<String, String> deviceInfo, String tmpCode, String scene, String model, List<String> terminalTypes, String loginTmpCode, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    /**
     * Takes only a phone number and answers Void, so the handler receives no payload.
     */
    void startUpstreamTokenLogin(String phoneNumber, RequestHandler<Void> handler);

    /**
     * Argument order differs here: the model string comes after the SecureModel, whereas the other
     * login calls put the SecureModel last, right before the handler.
     */
    void upstreamTokenLogin(Map<String, String> deviceInfo, String scene, String securityToken, String upstreamToken, String session, SecureModel secureModel, String model, RequestHandler<LoginResultModel> handler);

    /**
     * Here bizType is an int, whereas sendMailToken below takes its bizType as a String.
     */
    void sendEmailVerifyCode(String tmpCode, String email, int bizType, String targetUid, RequestHandler<String> handler);

    void signInByTmpCode(CommonLoginModel model, SecureModel secureModel, RequestHandler<LoginResultModel> handler);

    /**
     * This is not a login itself but still takes a SecureModel; the factors come back in a
     * FactorResultModel.
     */
    void queryLoginFactor(FactorModel request, SecureModel secureModel, RequestHandler<FactorResultModel> handler);

    /**
     * Order again differs from the loose-field logins: the device map comes after the SecureModel,
     * right before the handler.
     */
    void reportForLost(String phoneNumber, String countriesCode, SecureModel secureModel, Map<String, String> deviceInfo, RequestHandler<String> handler);

    /**
     * Logout and every call after it in this interface take no SecureModel.
     */
    void logout(UserLogoutModel request, RequestHandler<Void> handler);

    void checkPhoneNumber(PhoneNumberModel request, RequestHandler<CheckResultModel> handler);

    void queryRegType(RequestHandler<FidoRegResultModel> handler);

    void sendMailToken(String uid, String bizType, RequestHandler<String> handler);

    void updateMultiDeviceLogin(MultiDeviceLoginRequest request, RequestHandler<Void> handler);

    void queryMobileStatus(String mobile, RequestHandler<Integer> handler);

    /**
     * Answers with a FaceIdInitModel; checkFaceId below takes a zim id, a version and a type, and
     * answers Void.
     */
    void faceIdInitV3(FaceIdInitRequest request, RequestHandler<FaceIdInitModel> handler);

    void checkFaceId(String faceIdZimId, int faceIdVersion, int type, RequestHandler<Void> handler);

    void getFaceId(RequestHandler<FaceIdModel> handler);

    /**
     * Same arguments and String answer as getAuthSign below, so nothing in the signatures tells
     * the two apart.
     */
    void getAuthSignV2(String tmpCode, int biz, RequestHandler<String> handler);

    void getAuthSign(String tmpCode, int biz, RequestHandler<String> handler);

    void getTmpCode(RequestHandler<String> handler);

    /**
     * Answers with an InitProfileResponse, while verifyInitProfile below takes the same model and
     * answers Void.
     */
    void verifyInitProfileV2(InitProfileModel model, RequestHandler<InitProfileResponse> handler);

    void verifyInitProfile(InitProfileModel model, RequestHandler<Void> handler);

    void getMobileOfAccount(AccountLoginModel model, String scene, RequestHandler<String> handler);

    void getSSOConfig(OIDCOrgDomainModel model, RequestHandler<OIDCOrgDomainResultModel> handler);

    /**
     * Looks up by mobile and answers with an UpstreamTokenModel; getSmsUpToken below takes a
     * request model instead.
     */
    void getUpstreamToken(String mobile, RequestHandler<UpstreamTokenModel> handler);

    void getSmsUpToken(GetSmsUpTokenRequest request, RequestHandler<GetSmsUpTokenResponse> handler);

    /**
     * The nonce comes back as a plain String.
     */
    void createNonce(CreateNonceModel request, RequestHandler<String> handler);

    void hasPwd(RequestHandler<Boolean> handler);

    /** Verifies the signed-in user by one of the factors, for the client and destination scene. */
    void verifyFactor(String clientId, String dstId, List<String> factors, RequestHandler<Void> handler);

    /** Whether password is the signed-in user's password. */
    void checkPassword(String password, RequestHandler<Boolean> handler);
}
