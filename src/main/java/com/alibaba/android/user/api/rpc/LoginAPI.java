/*
 * Declares the asynchronous calls of sign-in: the ways to sign in, the calls that fetch the
 * tokens, codes, signs, nonces, face-id data or configuration some of those sign-ins take, and
 * sign-out. The interface holds no state. Every method returns void and hands its result, or its
 * failure, to the ApiEventListener passed as its last argument. Twenty of the methods answer with
 * a LoginResultModel, so one result handler can serve any of those sign-in paths.
 */
package com.alibaba.android.user.api.rpc;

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
import com.alibaba.android.dingtalk.userbase.idl.IdentifyModel;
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
import com.alibaba.android.dingtalk.userbase.idl.SSODtLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.SecureModel;
import com.alibaba.android.dingtalk.userbase.idl.SmsLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.SmsUpLoginRequest;
import com.alibaba.android.dingtalk.userbase.idl.TmpCodeLoginRequest;
import com.alibaba.android.dingtalk.userbase.idl.UpstreamTokenModel;
import com.alibaba.android.dingtalk.userbase.idl.UserLogoutModel;
import com.alibaba.android.dingtalk.userbase.model.CreateNonceModel;
import com.alibaba.android.dingtalk.userbase.model.FaceIdInitObject;
import com.alibaba.android.dingtalk.userbase.model.FaceIdObject;
import com.alibaba.android.dingtalk.userbase.model.UpstreamTokenObject;
import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import unnamed.CheckResultObject;

/**
 * The sign-in API of the user module; each call answers through its listener.
 */
public interface LoginAPI {
    /**
     * historyId and secureScene come back in many sign-in calls below. secureScene is a plain
     * String here and in every LoginResultModel call except loginByAlipayV2Confirm, login and
     * loginByEmailPwd, which take none. queryLoginFactor and reportForLost take a SecureModel
     * instead.
     */
    void loginByAlipayV2(String mobile, String tmpCode, String alipayAuthCode, String secureScene, long historyId, ApiEventListener<LoginResultModel> listener);

    /**
     * Unlike loginByAlipayV2, it takes no secureScene, historyId or tmpCode; it pairs an
     * alipayToken with a mobile and password.
     */
    void loginByAlipayV2Confirm(String alipayToken, String mobile, String pwd, ApiEventListener<LoginResultModel> listener);

    void loginByCertifyV2(String mobile, String tmpCode, String email, long historyId, String certImage, String secureScene, ApiEventListener<LoginResultModel> listener);

    /**
     * Identifies the account by corpId and loginId with a password, rather than by mobile or
     * tmpCode.
     */
    void loginByDt(String corpId, String loginId, String password, String secureScene, ApiEventListener<LoginResultModel> listener);

    /**
     * takeBack and InitProfileModel appear together only here and in loginBySmsUpV2.
     * loginByTmpCodeV2 takes the InitProfileModel without takeBack.
     */
    void loginByNativeBiometricsV2(String mobile, String token, String secureScene, long historyId, boolean takeBack, InitProfileModel initProfileModel, ApiEventListener<LoginResultModel> listener);

    void loginByTempToken(String tempToken, String tempId, long historyId, String secureScene, ApiEventListener<LoginResultModel> listener);

    /**
     * Has the widest parameter list: besides the tmpCode and password it carries an int reasonCode
     * and a free-form String map, extParams.
     */
    void loginByTmpCodeV2(String tmpCode, String password, long historyId, InitProfileModel initProfileModel, String mobile, int reasonCode, Map<String, String> extParams, String secureScene, ApiEventListener<LoginResultModel> listener);

    void loginByQrCodeV2(String bizScene, String code, String secureScene, String tmpCode, String mobile, long historyId, String loginEmail, ApiEventListener<LoginResultModel> listener);

    /**
     * Bundles the SMS fields in one SmsLoginModel, where the other sign-ins pass their fields as
     * separate arguments.
     */
    void loginBySmsV2(SmsLoginModel request, String secureScene, ApiEventListener<LoginResultModel> listener);

    void loginBySmsUpV2(String mobile, String smsToken, String tmpCode, String secureScene, long historyId, boolean takeBack, InitProfileModel initProfileModel, ApiEventListener<LoginResultModel> listener);

    void loginByMailV2(String mobile, String tmpCode, String mailToken, long historyId, String secureScene, ApiEventListener<LoginResultModel> listener);

    /**
     * faceIdZimId and faceIdVersion have the same names and types as the first two arguments of
     * checkFaceId.
     */
    void loginByFaceIdV2(String mobile, String tmpCode, String faceIdZimId, int faceIdVersion, long historyId, String secureScene, ApiEventListener<LoginResultModel> listener);

    /**
     * userId is a String here, and the call takes neither secureScene nor historyId.
     */
    void login(String subAccount, String loginId, String password, String userId, ApiEventListener<LoginResultModel> listener);

    void loginByOauthCodeV2(String clientId, String authCode, String secureScene, ApiEventListener<LoginResultModel> listener);

    void loginByOIDC(String idToken, String secureScene, ApiEventListener<LoginResultModel> listener);

    /**
     * Takes the mobile in two forms at once, encryptedMobile and maskedMobile, alongside the email
     * and password.
     */
    void loginByEmailPwd(String email, String password, String encryptedMobile, String maskedMobile, ApiEventListener<LoginResultModel> listener);

    void loginByAliyunToken(AliyunTokenLoginModel aliyunTokenLoginModel, String secureScene, ApiEventListener<LoginResultModel> listener);

    void loginBySelectUser(String tmpCode, String scene, String model, String secureScene, List<String> terminalTypes, String loginTmpCode, ApiEventListener<LoginResultModel> listener);

    /**
     * Answers with Void, so the listener learns only whether the call succeeded.
     */
    void startUpstreamTokenLogin(String phoneNumber, ApiEventListener<Void> listener);

    /**
     * session has the same name as the session argument of getUpstreamToken and getSmsUpToken.
     */
    void upstreamTokenLogin(String scene, String securityToken, String upstreamToken, String session, String model, String secureScene, ApiEventListener<LoginResultModel> listener);

    void sendEmailVerifyCode(String tmpCode, String email, int bizType, String targetUid, ApiEventListener<String> listener);

    /**
     * bizType is an int, as in sendEmailVerifyCode. sendMailToken takes its bizType as a String.
     */
    void signInByEmailCode(String accountId, String tmpCode, String token, int bizType, String secureScene, AccountLoginModel.AccountChannel channel, ApiEventListener<LoginResultModel> listener);

    /**
     * The SecureModel argument is named securityToken, while reportForLost names its SecureModel
     * secureModel.
     */
    void queryLoginFactor(FactorModel req, SecureModel securityToken, ApiEventListener<FactorResultModel> listener);

    /**
     * Takes the phone number and the country code separately. AuthorizationAPI.reportLoss instead
     * takes one full number with a password.
     */
    void reportForLost(String phoneNumber, String countriesCode, SecureModel secureModel, ApiEventListener<String> listener);

    /**
     * Two logout overloads exist: this one takes a single deviceToken, and the next takes a
     * deviceId with an appKey. Both answer with Void.
     */
    void logout(String deviceToken, ApiEventListener<Void> listener);

    void logout(String deviceId, String appKey, ApiEventListener<Void> listener);

    /**
     * Splits the number the same way as reportForLost and answers with a CheckResultObject.
     */
    void checkPhoneNumber(String phoneNumber, String countriesCode, ApiEventListener<CheckResultObject> listener);

    /**
     * Takes no input beyond the listener.
     */
    void queryRegType(ApiEventListener<FidoRegResultModel> listener);

    /**
     * Both uid and bizType are Strings here.
     */
    void sendMailToken(String uid, String bizType, ApiEventListener<String> listener);

    void updateMultiDeviceLogin(boolean enable, ApiEventListener<Void> listener);

    /**
     * The status arrives boxed as an Integer.
     */
    void queryMobileStatus(String mobile, ApiEventListener<Integer> listener);

    /**
     * Takes one request object and answers with a FaceIdInitObject.
     */
    void faceIdInitV3(FaceIdInitRequest request, ApiEventListener<FaceIdInitObject> listener);

    /**
     * type is an int given alongside the face-id pair. The listener receives Void.
     */
    void checkFaceId(String faceIdZimId, int faceIdVersion, int type, ApiEventListener<Void> listener);

    void getFaceId(ApiEventListener<FaceIdObject> listener);

    /**
     * getAuthSignV2 and getAuthSign have identical signatures, so the caller chooses between them
     * by name alone.
     */
    void getAuthSignV2(String tmpCode, int biz, ApiEventListener<String> listener);

    void getAuthSign(String tmpCode, int biz, ApiEventListener<String> listener);

    void getTmpCode(ApiEventListener<String> listener);

    /**
     * The V2 form answers with an InitProfileResponse. verifyInitProfile, below, reports only
     * success or failure through Void.
     */
    void verifyInitProfileV2(InitProfileModel initProfileModel, ApiEventListener<InitProfileResponse> listener);

    void verifyInitProfile(InitProfileModel initProfileModel, ApiEventListener<Void> listener);

    void getMobileOfAccount(AccountLoginModel accountLoginModel, String scene, ApiEventListener<String> listener);

    void getSSOConfig(OIDCOrgDomainModel info, ApiEventListener<OIDCOrgDomainResultModel> listener);

    /**
     * getSmsUpToken takes the same phoneNumber and session plus a scene. Both calls answer with an
     * UpstreamTokenObject.
     */
    void getUpstreamToken(String phoneNumber, String session, ApiEventListener<UpstreamTokenObject> listener);

    void getSmsUpToken(String phoneNumber, String session, String scene, ApiEventListener<UpstreamTokenObject> listener);

    /**
     * Takes a CreateNonceModel and answers with the nonce as a String.
     */
    void createNonce(CreateNonceModel request, ApiEventListener<String> listener);
}
