/*
 * Implements LoginAPI as a lazily created singleton that turns caller arguments into request
 * models and hands them to a LoginIService, which is fetched once in the constructor; QR-code
 * login may go to a QrcodeIService instead. Every public method except loginByMobilePwd first
 * checks the class's $surgeonFlag, and when InstrumentAPI.support accepts that method's key, it
 * passes all arguments to surgeon$dispatch and skips its own body. Otherwise the method validates
 * its required inputs and reports a parameter error to the ApiEventListener without calling the
 * service. If the inputs are valid, it wraps the listener in a LoginErrorHandler.LoginCallback or
 * a LoadCallback, whose success and exception methods pass the service outcome back. Several flows
 * also record the call in RpcStatistics under an id from genStatisticId, committing success or
 * failure in the callback. Methods that catch Throwable rethrow it unchanged through sneakyThrow.
 */
package unnamed;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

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
import com.alibaba.android.user.api.rpc.LoginAPI;
import com.alibaba.android.user.idl.services.QrcodeIService;
import com.alibaba.android.user.login.LoginErrorHandler;
import com.alibaba.android.user.login.LoginUtils;
import com.alibaba.android.user.service.NoLoginSwitchService;
import com.alibaba.android.user.statistic.RpcStatistics;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;
import com.laiwang.idl.client.RequestHandler;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every public method except getInstance returns void, so callers get results only through the
 * ApiEventListener they pass in. Each call builds a fresh request model and callback. The only
 * state shared across calls is the static patch flag, the singleton reference and the service
 * field.
 */
public class LoginApiImpl implements LoginAPI {
    // Hotfix hook: when a patch is installed, calls are dispatched to it instead
    private static transient ISurgeon $surgeonFlag;

    /**
     * Resolved once from ServiceLocator2 in the private constructor and read by every forwarding
     * method at call time. It is public and not final, so a value assigned here is what all later
     * calls use.
     */
    public LoginIService loginService;
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to threads that read this field outside the lock.
     */
    public static volatile LoginApiImpl instance;

    /**
     * Private so that instances come only from getInstance; the ServiceLocator2 lookup therefore
     * runs once, when the singleton is first created.
     */
    private LoginApiImpl() {
        this.loginService = ServiceLocator2.getService(LoginIService.class);
    }

    /**
     * Returns the shared instance and creates it on first use with double-checked locking. A patch
     * that claims this key returns its own object instead and leaves the static field untouched.
     */
    public static LoginApiImpl getInstance() {
        ISurgeon surgeon = $surgeonFlag;
        // The key string only selects this method in the patch table; its value carries no other
        // meaning in this code.
        if (InstrumentAPI.support(surgeon, "-268813924")) {
            return (LoginApiImpl) surgeon.surgeon$dispatch("-268813924", new Object[0]);
        } else if (instance == null) {
            synchronized (LoginApiImpl.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the monitor. Without this check,
                // two instances and two service lookups could result.
                if (instance == null) {
                    instance = new LoginApiImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Alipay login. alipayAuthCode is the only required argument; mobile and tmpCode travel in an
     * IdentifyModel and may be empty. The result or error reaches the listener through
     * CallbackUtils2.
     */
    @Override
    public void loginByAlipayV2(String mobile, String tmpCode, String alipayAuthCode, String secureScene, long historyId, final ApiEventListener<LoginResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2065915974")) {
            // Primitive arguments such as historyId are boxed with Long.valueOf because the
            // dispatch takes an Object array. The receiver is passed first, followed by the
            // arguments in declaration order.
            surgeon.surgeon$dispatch("-2065915974", new Object[]{this, mobile, tmpCode, alipayAuthCode, secureScene, Long.valueOf(historyId), listener});
        } else if (TextUtils.isEmpty(alipayAuthCode)) {
            // Reports a parameter error with an empty error code and the localized
            // dt_user_common_error_param_invalid text, before any callback or model is built and
            // without contacting the service.
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            // Adapts the service callback to the caller's listener. The Throwable given to
            // onException is dropped; only the code and message are forwarded.
            LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                // Each anonymous class carries its own static patch flag, so its callback methods
                // can be intercepted separately from the enclosing request method.
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoginSuccess(LoginResultModel result) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    // The success and failure hooks have their own keys, so either one can be
                    // patched without changing the other.
                    if (InstrumentAPI.support(surgeon1, "-89713332")) {
                        surgeon1.surgeon$dispatch("-89713332", new Object[]{this, result});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, result);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-448813529")) {
                        surgeon1.surgeon$dispatch("-448813529", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            IdentifyModel identifyModel = new IdentifyModel();
            identifyModel.mobile = mobile;
            identifyModel.tmpCode = tmpCode;
            AlipayLoginModel alipayLoginModel = new AlipayLoginModel();
            alipayLoginModel.identify = identifyModel;
            alipayLoginModel.alipayAuthCode = alipayAuthCode;
            // historyId is attached only when LoginUtils.isValidHistoryId accepts it; otherwise
            // the field is left untouched rather than set from the raw number.
            if (LoginUtils.isValidHistoryId(historyId)) {
                alipayLoginModel.historyId = Long.valueOf(historyId);
            }
            // The caller's secureScene is wrapped by SecureModels.create with false as the second
            // argument. Some login flows in this class pass true instead, so keep the flag as it
            // is when copying a method.
            this.loginService.loginByAlipayV2(alipayLoginModel, SecureModels.create(secureScene, false), loadCallback);
        }
    }

    /**
     * Confirmation step of Alipay login. It requires alipayToken and sends it with mobile and pwd,
     * neither of which is checked. The secure scene is fixed to "login" rather than taken from the
     * caller.
     */
    @Override
    public void loginByAlipayV2Confirm(String alipayToken, String mobile, String pwd, final ApiEventListener<LoginResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-490814834")) {
            surgeon.surgeon$dispatch("-490814834", new Object[]{this, alipayToken, mobile, pwd, listener});
        } else if (TextUtils.isEmpty(alipayToken)) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            // A plain pass-through: success goes to CallbackUtils2.notifySuccess, and failure goes
            // to notifyFailure with the service's code and message.
            LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoginSuccess(LoginResultModel result) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "580175375")) {
                        surgeon1.surgeon$dispatch("580175375", new Object[]{this, result});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, result);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-468984150")) {
                        surgeon1.surgeon$dispatch("-468984150", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            AlipayLoginConfirmModel alipayLoginConfirmModel = new AlipayLoginConfirmModel();
            alipayLoginConfirmModel.alipayToken = alipayToken;
            alipayLoginConfirmModel.mobile = mobile;
            alipayLoginConfirmModel.pwd = pwd;
            // Uses the fixed scene "login" with true as SecureModels.create's second argument, the
            // same pairing that the password and temp-token flows use.
            this.loginService.loginByAlipayV2Confirm(alipayLoginConfirmModel, SecureModels.create("login", true), loadCallback);
        }
    }

    /**
     * Certificate login. At least one of mobile or email must be non-empty. Both identifiers,
     * tmpCode, historyId and certImage go to the service in a CertifyLoginModel.
     */
    @Override
    public void loginByCertifyV2(String mobile, String tmpCode, String email, long historyId, String certImage, String secureScene, final ApiEventListener<LoginResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2060960832")) {
            surgeon.surgeon$dispatch("-2060960832", new Object[]{this, mobile, tmpCode, email, Long.valueOf(historyId), certImage, secureScene, listener});
        } else if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(email)) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoginSuccess(LoginResultModel result) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-629066864")) {
                        surgeon1.surgeon$dispatch("-629066864", new Object[]{this, result});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, result);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "398068075")) {
                        surgeon1.surgeon$dispatch("398068075", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            CertifyLoginModel certifyLoginModel = new CertifyLoginModel();
            IdentifyModel identifyModel = new IdentifyModel();
            // The IdentifyModel is attached before its fields are filled. This works because the
            // certificate model holds a reference to the same object.
            certifyLoginModel.identify = identifyModel;
            identifyModel.email = email;
            identifyModel.mobile = mobile;
            identifyModel.tmpCode = tmpCode;
            // Unlike most flows here, historyId is boxed and sent as given, with no
            // isValidHistoryId filter.
            certifyLoginModel.historyId = Long.valueOf(historyId);
            certifyLoginModel.certImage = certImage;
            this.loginService.loginByCertifyV2(certifyLoginModel, SecureModels.create(secureScene, false), loadCallback);
        }
    }

    /**
     * Login with organisation credentials. corpId, loginId and password are all required, and any
     * empty one fails before a callback or request is built.
     */
    @Override
    public void loginByDt(String corpId, String loginId, String password, String secureScene, final ApiEventListener<LoginResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-91575156")) {
            surgeon.surgeon$dispatch("-91575156", new Object[]{this, corpId, loginId, password, secureScene, listener});
        } else if (TextUtils.isEmpty(corpId) || TextUtils.isEmpty(loginId) || TextUtils.isEmpty(password)) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoginSuccess(LoginResultModel result) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1250064082")) {
                        surgeon1.surgeon$dispatch("1250064082", new Object[]{this, result});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, result);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-489154771")) {
                        surgeon1.surgeon$dispatch("-489154771", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            // Carries the three credentials in an SSODtLoginModel to loginService.loginByDt, with
            // the caller's secure scene and the false flag.
            SSODtLoginModel ssoDtLoginModel = new SSODtLoginModel();
            ssoDtLoginModel.corpId = corpId;
            ssoDtLoginModel.loginId = loginId;
            ssoDtLoginModel.password = password;
            this.loginService.loginByDt(ssoDtLoginModel, SecureModels.create(secureScene, false), loadCallback);
        }
    }

    /**
     * Biometric login. The token is required. mobile, takeBack, historyId and an optional
     * InitProfileModel are sent in a NativeBiometricsLoginRequest, and outcomes are recorded under
     * the biometricsLoginV2 statistics path.
     */
    @Override
    public void loginByNativeBiometricsV2(String mobile, String token, String secureScene, long historyId, boolean takeBack, InitProfileModel initProfileModel, final ApiEventListener<LoginResultModel> listener) {
        // Final alias of the listener, read by the anonymous Runnable and the callbacks below.
        final ApiEventListener<LoginResultModel> apiEventListener = listener;
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1866006702")) {
            surgeon.surgeon$dispatch("-1866006702", new Object[]{this, mobile, token, secureScene, Long.valueOf(historyId), Boolean.valueOf(takeBack), initProfileModel, listener});
        } else if (TextUtils.isEmpty(token)) {
            // With a null listener, a missing token is dropped silently: nothing is posted and no
            // request is made.
            if (apiEventListener != null) {
                // The parameter error is posted as a Runnable to the handler from
                // MainThreadHandler2 instead of being called inline, so the listener hears
                // "err_parameter" after this method has returned.
                MainThreadHandler2.getHandler().post(new Runnable() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void run() {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "-266839778")) {
                            surgeon1.surgeon$dispatch("-266839778", new Object[]{this});
                            return;
                        }
                        apiEventListener.onException("err_parameter", "Bad request param.");
                    }
                });
            }
        } else {
            // The id is created before the callback so that both callback methods can commit
            // against the same record.
            final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/biometricsLoginV2");
            LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoginSuccess(LoginResultModel result) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-88389268")) {
                        surgeon1.surgeon$dispatch("-88389268", new Object[]{this, result});
                        return;
                    }
                    // Statistics are committed before the listener runs, so the outcome is
                    // recorded even if the listener itself throws.
                    RpcStatistics.getInstance().commitSuccess(statisticId);
                    if (apiEventListener != null) {
                        // Delivered directly to onDataReceived rather than through CallbackUtils2,
                        // and skipped when there is no listener.
                        apiEventListener.onDataReceived(result);
                    }
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-1759477177")) {
                        surgeon1.surgeon$dispatch("-1759477177", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    RpcStatistics.getInstance().commitFailed(statisticId, errorCode);
                    if (apiEventListener != null) {
                        apiEventListener.onException(errorCode, errorMessage);
                    }
                }
            };
            IdentifyModel identifyModel = new IdentifyModel();
            identifyModel.mobile = mobile;
            NativeBiometricsLoginRequest request = new NativeBiometricsLoginRequest();
            request.token = token;
            request.identify = identifyModel;
            // Boolean.valueOf always yields a non-null value, so takeBack is sent explicitly in
            // both the true and false cases.
            request.takeBack = Boolean.valueOf(takeBack);
            if (LoginUtils.isValidHistoryId(historyId)) {
                request.historyId = Long.valueOf(historyId);
            }
            // A null initProfileModel leaves the request's field untouched instead of assigning
            // null.
            if (initProfileModel != null) {
                request.initProfileModel = initProfileModel;
            }
            this.loginService.loginByNativeBiometricsV2(request, SecureModels.create(secureScene, false), loadCallback);
        }
    }

    /**
     * Login with a temporary token and id. The request carries a DeviceInfo, historyId and
     * secureScene, plus a separate SecureModel fixed to "login".
     */
    @Override
    public void loginByTempToken(String tempToken, String tempId, long historyId, String secureScene, final ApiEventListener<LoginResultModel> listener) {
        // Any Throwable raised below, including one from DeviceIdUtil or the service call, is
        // rethrown unchanged by sneakyThrow, so the try does not change which exceptions escape.
        try {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1059589647")) {
                surgeon.surgeon$dispatch("1059589647", new Object[]{this, tempToken, tempId, Long.valueOf(historyId), secureScene, listener});
            } else if (TextUtils.isEmpty(tempToken)) {
                CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
            } else {
                LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onLoginSuccess(LoginResultModel result) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "1252712210")) {
                            surgeon1.surgeon$dispatch("1252712210", new Object[]{this, result});
                            return;
                        }
                        CallbackUtils2.notifySuccess(listener, result);
                    }

                    @Override
                    public void onException(String errorCode, String errorMessage, Throwable e) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "1184485229")) {
                            surgeon1.surgeon$dispatch("1184485229", new Object[]{this, errorCode, errorMessage, e});
                            return;
                        }
                        CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                    }
                };
                // DeviceInfo is built with null first, then the Build model, the OS release and
                // the device id from DeviceIdUtil. The result of build() is what the service
                // receives.
                DeviceInfo deviceInfo = new DeviceInfo(null, Build.getMODEL(), Build.VERSION.getRELEASE(), DeviceIdUtil.getDeviceId(AppContextHolder.get().getContext()));
                // This SecureModel is fixed to "login", while the caller's secureScene is still
                // passed to the service as its own argument.
                SecureModel secureModel = SecureModels.create("login", true);
                // historyId goes through as given here, with no isValidHistoryId check.
                this.loginService.loginByTempToken(deviceInfo.build(), tempToken, tempId, historyId, secureScene, secureModel, loadCallback);
            }
        } catch (Throwable t) {
            // The outer throw is never reached, because sneakyThrow always throws; it only marks
            // this path as ending under Java's flow rules.
            throw sneakyThrow(t);
        }
    }

    /**
     * Temporary-code login with an optional password, mobile, extParams and InitProfileModel. No
     * argument is required here, so even an empty tmpCode is sent. Statistics are recorded under
     * the loginByTmpCodeV2 path.
     */
    @Override
    public void loginByTmpCodeV2(String tmpCode, String password, long historyId, InitProfileModel initProfileModel, String mobile, int reasonCode, Map<String, String> extParams, String secureScene, final ApiEventListener<LoginResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-701878570")) {
            surgeon.surgeon$dispatch("-701878570", new Object[]{this, tmpCode, password, Long.valueOf(historyId), initProfileModel, mobile, Integer.valueOf(reasonCode), extParams, secureScene, listener});
            // After a dispatch the method returns at once, before any statistics id is generated.
            return;
        }
        // Generated before the callback so that both callback methods close the same record.
        final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/loginByTmpCodeV2");
        LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoginSuccess(LoginResultModel result) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "1119528907")) {
                    surgeon1.surgeon$dispatch("1119528907", new Object[]{this, result});
                    return;
                }
                RpcStatistics.getInstance().commitSuccess(statisticId);
                // A null listener is allowed: statistics are still committed and the result is
                // discarded.
                if (listener != null) {
                    listener.onDataReceived(result);
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage, Throwable e) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-1315865754")) {
                    surgeon1.surgeon$dispatch("-1315865754", new Object[]{this, errorCode, errorMessage, e});
                    return;
                }
                RpcStatistics.getInstance().commitFailed(statisticId, errorCode);
                if (listener != null) {
                    listener.onException(errorCode, errorMessage);
                }
            }
        };
        // begin opens the record just before the request is built and sent; the callback commits
        // success or failure against the same id.
        RpcStatistics.getInstance().begin(statisticId);
        IdentifyModel identifyModel = new IdentifyModel();
        identifyModel.tmpCode = tmpCode;
        // An empty mobile or password is left off the request rather than sent as an empty string.
        if (!TextUtils.isEmpty(mobile)) {
            identifyModel.mobile = mobile;
        }
        TmpCodeLoginRequest tmpCodeLoginRequest = new TmpCodeLoginRequest();
        tmpCodeLoginRequest.identify = identifyModel;
        if (!TextUtils.isEmpty(password)) {
            tmpCodeLoginRequest.password = password;
        }
        // historyId is set here whatever its value; the isValidHistoryId check further down writes
        // the same value again when it passes.
        tmpCodeLoginRequest.historyId = Long.valueOf(historyId);
        // The field tackBack is sent as false in every call to this method.
        tmpCodeLoginRequest.tackBack = Boolean.valueOf(false);
        // reasonCode is boxed and sent as given, with no range check.
        tmpCodeLoginRequest.reasonCode = Integer.valueOf(reasonCode);
        // extParams and initProfileModel are attached only when non-null; the map is assigned by
        // reference, not copied here.
        if (extParams != null) {
            tmpCodeLoginRequest.extParams = extParams;
        }
        if (initProfileModel != null) {
            tmpCodeLoginRequest.initProfileModel = initProfileModel;
        }
        if (LoginUtils.isValidHistoryId(historyId)) {
            tmpCodeLoginRequest.historyId = Long.valueOf(historyId);
        }
        this.loginService.loginByTmpCodeV2(tmpCodeLoginRequest, SecureModels.create(secureScene, false), loadCallback);
    }

    /**
     * QR-code login. code is required. bizScene, tmpCode, mobile and historyId go into a
     * QrcodeLoginRequest, and loginEmail is added only when non-empty.
     */
    @Override
    public void loginByQrCodeV2(String bizScene, String code, String secureScene, String tmpCode, String mobile, long historyId, String loginEmail, final ApiEventListener<LoginResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1356477162")) {
            surgeon.surgeon$dispatch("-1356477162", new Object[]{this, bizScene, code, secureScene, tmpCode, mobile, Long.valueOf(historyId), loginEmail, listener});
        } else if (TextUtils.isEmpty(code)) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoginSuccess(LoginResultModel result) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1251388146")) {
                        surgeon1.surgeon$dispatch("1251388146", new Object[]{this, result});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, result);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-1799818419")) {
                        surgeon1.surgeon$dispatch("-1799818419", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            // Unlike loginEmail, an empty mobile or tmpCode is still assigned to the identify
            // model.
            IdentifyModel identifyModel = new IdentifyModel();
            identifyModel.mobile = mobile;
            identifyModel.tmpCode = tmpCode;
            if (!TextUtils.isEmpty(loginEmail)) {
                identifyModel.loginEmail = loginEmail;
            }
            QrcodeLoginRequest qrcodeLoginRequest = new QrcodeLoginRequest();
            qrcodeLoginRequest.identify = identifyModel;
            qrcodeLoginRequest.bizScene = bizScene;
            qrcodeLoginRequest.code = code;
            if (LoginUtils.isValidHistoryId(historyId)) {
                qrcodeLoginRequest.historyId = Long.valueOf(historyId);
            }
            // The same SecureModel and callback are passed on both routes below, so the listener
            // is wired the same way whichever service handles the request.
            SecureModel model = SecureModels.create(secureScene, false);
            // The legacy login service is only used when the new API switch is off and the running mode is 4
            if (NoLoginSwitchService.getInstance().isEnabled("enable_login_by_qr_new_api_android", false) || Doraemon.getRunningMode() != 4) {
                // For example, with the switch off and running mode 4 the request falls to
                // loginService; with the switch on, or any other mode, it comes here.
                // QrcodeIService is looked up from ServiceLocator2 on every call instead of being
                // cached like loginService.
                ServiceLocator2.getService(QrcodeIService.class).loginByQrCodeV2(qrcodeLoginRequest, model, loadCallback);
            } else {
                this.loginService.loginByQrCodeV2(qrcodeLoginRequest, model, loadCallback);
            }
        }
    }

    /**
     * SMS login where the caller builds the SmsLoginModel. This method only rejects a null model
     * and adds a SecureModel made from secureScene with true; the model's contents are not
     * inspected.
     */
    @Override
    public void loginBySmsV2(SmsLoginModel request, String secureScene, final ApiEventListener<LoginResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1989830438")) {
            surgeon.surgeon$dispatch("-1989830438", new Object[]{this, request, secureScene, listener});
        } else if (request == null) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoginSuccess(LoginResultModel result) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "43469971")) {
                        surgeon1.surgeon$dispatch("43469971", new Object[]{this, result});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, result);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "2051537454")) {
                        surgeon1.surgeon$dispatch("2051537454", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            this.loginService.loginBySmsV2(request, SecureModels.create(secureScene, true), loadCallback);
        }
    }

    /**
     * SMS-upstream login. mobile and smsToken are required. An empty tmpCode is replaced with a
     * generated one, and takeBack, historyId and initProfileModel are handled as in the biometric
     * flow. Statistics are recorded under upstreamLoginV2.
     */
    @Override
    public void loginBySmsUpV2(String mobile, String smsToken, String tmpCode, String secureScene, long historyId, boolean takeBack, InitProfileModel initProfileModel, final ApiEventListener<LoginResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1510351224")) {
            surgeon.surgeon$dispatch("1510351224", new Object[]{this, mobile, smsToken, tmpCode, secureScene, Long.valueOf(historyId), Boolean.valueOf(takeBack), initProfileModel, listener});
        } else if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(smsToken)) {
            if (listener != null) {
                MainThreadHandler2.getHandler().post(new Runnable() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void run() {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "-946898148")) {
                            surgeon1.surgeon$dispatch("-946898148", new Object[]{this});
                            return;
                        }
                        listener.onException("err_parameter", "Bad request param.");
                    }
                });
            }
        } else {
            // The statistics id is created here, and begin is called just before the request is
            // assembled further down.
            final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/upstreamLoginV2");
            LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoginSuccess(LoginResultModel result) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1790741678")) {
                        surgeon1.surgeon$dispatch("1790741678", new Object[]{this, result});
                        return;
                    }
                    RpcStatistics.getInstance().commitSuccess(statisticId);
                    if (listener != null) {
                        listener.onDataReceived(result);
                    }
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1648267273")) {
                        surgeon1.surgeon$dispatch("1648267273", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    RpcStatistics.getInstance().commitFailed(statisticId, errorCode);
                    if (listener != null) {
                        listener.onException(errorCode, errorMessage);
                    }
                }
            };
            RpcStatistics.getInstance().begin(statisticId);
            IdentifyModel identifyModel = new IdentifyModel();
            identifyModel.mobile = mobile;
            // When tmpCode is empty, TmpCodeGenerator.generate() supplies one, so callers may omit
            // it. A non-empty tmpCode is passed through unchanged.
            if (TextUtils.isEmpty(tmpCode)) {
                identifyModel.tmpCode = TmpCodeGenerator.generate();
            } else {
                identifyModel.tmpCode = tmpCode;
            }
            SmsUpLoginRequest request = new SmsUpLoginRequest();
            request.identify = identifyModel;
            request.smsToken = smsToken;
            request.takeBack = Boolean.valueOf(takeBack);
            if (initProfileModel != null) {
                request.initProfileModel = initProfileModel;
            }
            if (LoginUtils.isValidHistoryId(historyId)) {
                request.historyId = Long.valueOf(historyId);
            }
            this.loginService.loginBySmsUpV2(request, SecureModels.create(secureScene, false), loadCallback);
        }
    }

    /**
     * Mail login. mailToken is required. mobile and tmpCode go in the IdentifyModel, historyId is
     * added only when valid, and the SecureModel uses true as the second argument.
     */
    @Override
    public void loginByMailV2(String mobile, String tmpCode, String mailToken, long historyId, String secureScene, final ApiEventListener<LoginResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1624135079")) {
            surgeon.surgeon$dispatch("-1624135079", new Object[]{this, mobile, tmpCode, mailToken, Long.valueOf(historyId), secureScene, listener});
        } else if (TextUtils.isEmpty(mailToken)) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoginSuccess(LoginResultModel result) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1118204843")) {
                        surgeon1.surgeon$dispatch("1118204843", new Object[]{this, result});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, result);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-5202106")) {
                        surgeon1.surgeon$dispatch("-5202106", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            IdentifyModel identifyModel = new IdentifyModel();
            identifyModel.mobile = mobile;
            identifyModel.tmpCode = tmpCode;
            MailLoginModel mailLoginModel = new MailLoginModel();
            mailLoginModel.identify = identifyModel;
            mailLoginModel.mailToken = mailToken;
            if (LoginUtils.isValidHistoryId(historyId)) {
                mailLoginModel.historyId = Long.valueOf(historyId);
            }
            this.loginService.loginByMailV2(mailLoginModel, SecureModels.create(secureScene, true), loadCallback);
        }
    }

    /**
     * Face login. It requires faceIdZimId, which the face-check methods further down in this class
     * also take. faceIdVersion is copied as given with no range check, and historyId is added only
     * when valid.
     */
    @Override
    public void loginByFaceIdV2(String mobile, String tmpCode, String faceIdZimId, int faceIdVersion, long historyId, String secureScene, final ApiEventListener<LoginResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "661445551")) {
            surgeon.surgeon$dispatch("661445551", new Object[]{this, mobile, tmpCode, faceIdZimId, Integer.valueOf(faceIdVersion), Long.valueOf(historyId), secureScene, listener});
        } else if (TextUtils.isEmpty(faceIdZimId)) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoginSuccess(LoginResultModel result) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-1297631507")) {
                        surgeon1.surgeon$dispatch("-1297631507", new Object[]{this, result});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, result);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-892424952")) {
                        surgeon1.surgeon$dispatch("-892424952", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            IdentifyModel identifyModel = new IdentifyModel();
            identifyModel.mobile = mobile;
            identifyModel.tmpCode = tmpCode;
            FaceIdLoginModel faceIdLoginModel = new FaceIdLoginModel();
            faceIdLoginModel.identify = identifyModel;
            faceIdLoginModel.faceIdZimId = faceIdZimId;
            // faceIdVersion is an int assigned directly, so the value 0 is sent like any other.
            faceIdLoginModel.faceIdVersion = faceIdVersion;
            if (LoginUtils.isValidHistoryId(historyId)) {
                faceIdLoginModel.historyId = Long.valueOf(historyId);
            }
            this.loginService.loginByFaceIdV2(faceIdLoginModel, SecureModels.create(secureScene, true), loadCallback);
        }
    }

    /**
     * Account-password login. subAccount and loginId are required, while password and userId are
     * not checked. Statistics use the loginByPwd path, which loginByEmailPwd shares, and the
     * SecureModel is fixed to "login".
     */
    @Override
    public void login(String subAccount, String loginId, String password, String userId, final ApiEventListener<LoginResultModel> listener) {
        try {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "2054009829")) {
                surgeon.surgeon$dispatch("2054009829", new Object[]{this, subAccount, loginId, password, userId, listener});
            } else if (TextUtils.isEmpty(subAccount) || TextUtils.isEmpty(loginId)) {
                CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
            } else {
                final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/loginByPwd");
                LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onLoginSuccess(LoginResultModel result) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "-1834336911")) {
                            surgeon1.surgeon$dispatch("-1834336911", new Object[]{this, result});
                            return;
                        }
                        RpcStatistics.getInstance().commitSuccess(statisticId);
                        // The listener is reached through CallbackUtils2, after the statistics
                        // commit.
                        CallbackUtils2.notifySuccess(listener, result);
                    }

                    @Override
                    public void onException(String errorCode, String errorMessage, Throwable e) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "1628096652")) {
                            surgeon1.surgeon$dispatch("1628096652", new Object[]{this, errorCode, errorMessage, e});
                            return;
                        }
                        RpcStatistics.getInstance().commitFailed(statisticId, errorCode);
                        CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                    }
                };
                // begin runs before the device details are gathered, so a failure while building
                // DeviceInfo leaves an opened record with no commit.
                RpcStatistics.getInstance().begin(statisticId);
                DeviceInfo deviceInfo = new DeviceInfo(null, Build.getMODEL(), Build.VERSION.getRELEASE(), DeviceIdUtil.getDeviceId(AppContextHolder.get().getContext()));
                SecureModel secureModel = SecureModels.create("login", true);
                // Argument order matters: device info first, then subAccount, loginId, password
                // and userId, then the SecureModel and the callback.
                this.loginService.login(deviceInfo.build(), subAccount, loginId, password, userId, secureModel, loadCallback);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * OAuth-code login. authCode is required, and clientId is sent as given even when empty.
     */
    @Override
    public void loginByOauthCodeV2(String clientId, String authCode, String secureScene, final ApiEventListener<LoginResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-291579052")) {
            surgeon.surgeon$dispatch("-291579052", new Object[]{this, clientId, authCode, secureScene, listener});
        } else if (TextUtils.isEmpty(authCode)) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoginSuccess(LoginResultModel result) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-1836985039")) {
                        surgeon1.surgeon$dispatch("-1836985039", new Object[]{this, result});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, result);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-45543348")) {
                        surgeon1.surgeon$dispatch("-45543348", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            // Only clientId and authCode go into the OauthLoginModel; the secure scene travels
            // separately with the false flag.
            OauthLoginModel oauthLoginModel = new OauthLoginModel();
            oauthLoginModel.clientId = clientId;
            oauthLoginModel.authCode = authCode;
            this.loginService.loginByOauthCodeV2(oauthLoginModel, SecureModels.create(secureScene, false), loadCallback);
        }
    }

    /**
     * OIDC login with a single idToken, which must be non-empty and is sent alone in an
     * OIDCLoginModel.
     */
    @Override
    public void loginByOIDC(String idToken, String secureScene, final ApiEventListener<LoginResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1515503799")) {
            surgeon.surgeon$dispatch("-1515503799", new Object[]{this, idToken, secureScene, listener});
        } else if (TextUtils.isEmpty(idToken)) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoginSuccess(LoginResultModel result) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-1165772268")) {
                        surgeon1.surgeon$dispatch("-1165772268", new Object[]{this, result});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, result);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-1376377617")) {
                        surgeon1.surgeon$dispatch("-1376377617", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            OIDCLoginModel oidcLoginModel = new OIDCLoginModel();
            oidcLoginModel.idToken = idToken;
            this.loginService.loginByOIDC(oidcLoginModel, SecureModels.create(secureScene, false), loadCallback);
        }
    }

    /**
     * Email-and-password login through loginByAccountPwd with the EMAIL channel value.
     * encryptedMobile and maskedMobile are optional and passed unchanged. Statistics share the
     * loginByPwd path with login().
     */
    @Override
    public void loginByEmailPwd(String email, String password, String encryptedMobile, String maskedMobile, final ApiEventListener<LoginResultModel> listener) {
        try {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1808545533")) {
                surgeon.surgeon$dispatch("1808545533", new Object[]{this, email, password, encryptedMobile, maskedMobile, listener});
            } else if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
                CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
            } else {
                final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/loginByPwd");
                LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onLoginSuccess(LoginResultModel result) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "-626418736")) {
                            surgeon1.surgeon$dispatch("-626418736", new Object[]{this, result});
                            return;
                        }
                        RpcStatistics.getInstance().commitSuccess(statisticId);
                        CallbackUtils2.notifySuccess(listener, result);
                    }

                    @Override
                    public void onException(String errorCode, String errorMessage, Throwable e) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "2071708075")) {
                            surgeon1.surgeon$dispatch("2071708075", new Object[]{this, errorCode, errorMessage, e});
                            return;
                        }
                        RpcStatistics.getInstance().commitFailed(statisticId, errorCode);
                        CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                    }
                };
                RpcStatistics.getInstance().begin(statisticId);
                DeviceInfo deviceInfo = new DeviceInfo(null, Build.getMODEL(), Build.VERSION.getRELEASE(), DeviceIdUtil.getDeviceId(AppContextHolder.get().getContext()));
                SecureModel secureModel = SecureModels.create("login", true);
                // The EMAIL channel value is what separates this call from loginByMobilePwd, which
                // passes MOBILE and null for both mobile fields.
                this.loginService.loginByAccountPwd(deviceInfo.build(), email, AccountLoginModel.AccountChannel.EMAIL.value(), password, encryptedMobile, maskedMobile, secureModel, loadCallback);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The mobile-number form of loginByEmailPwd: both are required, and the request goes to
     * loginByAccountPwd with the MOBILE channel value, the scene pinned to "login".
     */
    public void loginByMobilePwd(String mobile, String password, final ApiEventListener<LoginResultModel> listener) {
        // Uses the same parameter-error path as the other flows: an empty code and the localized
        // invalid-parameter text.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
            return;
        }
        DeviceInfo deviceInfo = new DeviceInfo(null, Build.getMODEL(), Build.VERSION.getRELEASE(), DeviceIdUtil.getDeviceId(AppContextHolder.get().getContext()));
        // No statistics id is created and no patch check runs here; the callback forwards straight
        // to CallbackUtils2.
        this.loginService.loginByAccountPwd(deviceInfo.build(), mobile, AccountLoginModel.AccountChannel.MOBILE.value(), password, null, null,
                SecureModels.create("login", true), new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                    @Override
                    public void onLoginSuccess(LoginResultModel result) {
                        CallbackUtils2.notifySuccess(listener, result);
                    }

                    @Override
                    public void onException(String errorCode, String errorMessage, Throwable e) {
                        CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                    }
                });
    }

    /**
     * Aliyun-token login with a caller-built AliyunTokenLoginModel. Only a null model is rejected,
     * and its fields are not checked here.
     */
    @Override
    public void loginByAliyunToken(AliyunTokenLoginModel aliyunTokenLoginModel, String secureScene, final ApiEventListener<LoginResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1433251722")) {
            surgeon.surgeon$dispatch("-1433251722", new Object[]{this, aliyunTokenLoginModel, secureScene, listener});
        } else if (aliyunTokenLoginModel == null) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoginSuccess(LoginResultModel loginResultModel) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1921276853")) {
                        surgeon1.surgeon$dispatch("1921276853", new Object[]{this, loginResultModel});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, loginResultModel);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-1819989040")) {
                        surgeon1.surgeon$dispatch("-1819989040", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            // The model is passed through as given, with the caller's scene and the false flag.
            this.loginService.loginByAliyunToken(aliyunTokenLoginModel, SecureModels.create(secureScene, false), loadCallback);
        }
    }

    /**
     * Select-user login. tmpCode is required. scene, model, terminalTypes and loginTmpCode go to
     * the service along with device info, and statistics are recorded under bySelectUser.
     */
    @Override
    public void loginBySelectUser(String tmpCode, String scene, String model, String secureScene, List<String> terminalTypes, String loginTmpCode, final ApiEventListener<LoginResultModel> listener) {
        try {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1388477576")) {
                surgeon.surgeon$dispatch("1388477576", new Object[]{this, tmpCode, scene, model, secureScene, terminalTypes, loginTmpCode, listener});
            } else if (TextUtils.isEmpty(tmpCode)) {
                CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
            } else {
                final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/bySelectUser");
                LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onLoginSuccess(LoginResultModel result) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "581499439")) {
                            surgeon1.surgeon$dispatch("581499439", new Object[]{this, result});
                            return;
                        }
                        RpcStatistics.getInstance().commitSuccess(statisticId);
                        CallbackUtils2.notifySuccess(listener, result);
                    }

                    @Override
                    public void onException(String errorCode, String errorMessage, Throwable e) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "-1779647798")) {
                            surgeon1.surgeon$dispatch("-1779647798", new Object[]{this, errorCode, errorMessage, e});
                            return;
                        }
                        RpcStatistics.getInstance().commitFailed(statisticId, errorCode);
                        CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                    }
                };
                RpcStatistics.getInstance().begin(statisticId);
                DeviceInfo deviceInfo = new DeviceInfo(null, Build.getMODEL(), Build.VERSION.getRELEASE(), DeviceIdUtil.getDeviceId(AppContextHolder.get().getContext()));
                // Unlike the password flows, this SecureModel comes from the caller's secureScene
                // with false.
                SecureModel secureModel = SecureModels.create(secureScene, false);
                // terminalTypes is passed as given; a null or empty list is not rejected here.
                this.loginService.loginBySelectUser(deviceInfo.build(), tmpCode, scene, model, terminalTypes, loginTmpCode, secureModel, loadCallback);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Starts upstream-token login for a phone number. Success carries a Void, which in Java can
     * only be null, so the listener receives null through onDataReceived.
     */
    @Override
    public void startUpstreamTokenLogin(String phoneNumber, final ApiEventListener<Void> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1482725561")) {
            surgeon.surgeon$dispatch("-1482725561", new Object[]{this, phoneNumber, listener});
        } else if (TextUtils.isEmpty(phoneNumber)) {
            // An empty phone number produces a posted "err_parameter" only when a listener exists;
            // otherwise the call does nothing.
            if (listener != null) {
                MainThreadHandler2.getHandler().post(new Runnable() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void run() {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "-1394235871")) {
                            surgeon1.surgeon$dispatch("-1394235871", new Object[]{this});
                            return;
                        }
                        listener.onException("err_parameter", "Bad request param.");
                    }
                });
            }
        } else {
            // A raw LoadCallback rather than a LoginCallback. Both of its methods do nothing when
            // the listener is null.
            LoadCallback loadCallback = new LoadCallback<Void>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(Void aVoid) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1946899179")) {
                        // The patched branch and the normal branch are exclusive through else-if,
                        // so a patch fully replaces delivery.
                        surgeon1.surgeon$dispatch("1946899179", new Object[]{this, aVoid});
                    } else if (listener != null) {
                        listener.onDataReceived(aVoid);
                    }
                }

                @Override
                public void onException(String code, String reason, Throwable throwable) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "297262383")) {
                        surgeon1.surgeon$dispatch("297262383", new Object[]{this, code, reason, throwable});
                    } else if (listener != null) {
                        listener.onException(code, reason);
                    }
                }
            };
            // Only the phone number is sent; there is no secure scene or device info in this step.
            this.loginService.startUpstreamTokenLogin(phoneNumber, loadCallback);
        }
    }

    /**
     * Login with an upstream security token. scene and securityToken are required, while
     * upstreamToken and session are not checked. Device info is attached, and statistics are
     * recorded under upstreamLogin.
     */
    @Override
    public void upstreamTokenLogin(String scene, String securityToken, String upstreamToken, String session, String model, String secureScene, final ApiEventListener<LoginResultModel> listener) {
        try {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1162885281")) {
                surgeon.surgeon$dispatch("1162885281", new Object[]{this, scene, securityToken, upstreamToken, session, model, secureScene, listener});
            } else if (TextUtils.isEmpty(scene) || TextUtils.isEmpty(securityToken)) {
                // Without a listener, missing input ends the call silently.
                if (listener != null) {
                    MainThreadHandler2.getHandler().post(new Runnable() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void run() {
                            ISurgeon surgeon1 = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon1, "-1626956518")) {
                                surgeon1.surgeon$dispatch("-1626956518", new Object[]{this});
                                return;
                            }
                            listener.onException("err_parameter", "Bad request param.");
                        }
                    });
                }
            } else {
                final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/upstreamLogin");
                LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onLoginSuccess(LoginResultModel result) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "-625094672")) {
                            surgeon1.surgeon$dispatch("-625094672", new Object[]{this, result});
                            return;
                        }
                        RpcStatistics.getInstance().commitSuccess(statisticId);
                        if (listener != null) {
                            listener.onDataReceived(result);
                        }
                    }

                    @Override
                    public void onException(String errorCode, String errorMessage, Throwable e) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "761044427")) {
                            surgeon1.surgeon$dispatch("761044427", new Object[]{this, errorCode, errorMessage, e});
                            return;
                        }
                        RpcStatistics.getInstance().commitFailed(statisticId, errorCode);
                        if (listener != null) {
                            listener.onException(errorCode, errorMessage);
                        }
                    }
                };
                RpcStatistics.getInstance().begin(statisticId);
                DeviceInfo deviceInfo = new DeviceInfo(null, Build.getMODEL(), Build.VERSION.getRELEASE(), DeviceIdUtil.getDeviceId(AppContextHolder.get().getContext()));
                // The caller's secureScene is used with true, unlike the password flows, which fix
                // the scene to "login".
                SecureModel secureModel = SecureModels.create(secureScene, true);
                // Note the order: secureModel comes before model in the service call, the reverse
                // of this method's parameter order.
                this.loginService.upstreamTokenLogin(deviceInfo.build(), scene, securityToken, upstreamToken, session, secureModel, model, loadCallback);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends an email verification code. tmpCode is required only when neither feature flag relaxes
     * the rule, and email itself is not checked here. The service's String result is passed to the
     * listener.
     */
    @Override
    public void sendEmailVerifyCode(String tmpCode, String email, int bizType, String targetUid, final ApiEventListener<String> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1119549641")) {
            surgeon.surgeon$dispatch("1119549641", new Object[]{this, tmpCode, email, Integer.valueOf(bizType), targetUid, listener});
        } else if (!LoginFeatureFlags.isLoginEmailCodeFixEnabled() && (!ContactFeatureFlags.isSendEmailCodeEnabled() || !AccountState.isStateValid()) && TextUtils.isEmpty(tmpCode)) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            LoadCallback loadCallback = new LoadCallback<String>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(String s) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1168119214")) {
                        surgeon1.surgeon$dispatch("1168119214", new Object[]{this, s});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, s);
                }

                @Override
                public void onException(String code, String reason, Throwable throwable) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1607926031")) {
                        surgeon1.surgeon$dispatch("1607926031", new Object[]{this, code, reason, throwable});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, code, reason);
                }
            };
            // bizType and targetUid are forwarded unchecked, alongside a possibly empty tmpCode.
            this.loginService.sendEmailVerifyCode(tmpCode, email, bizType, targetUid, loadCallback);
        }
    }

    /**
     * Email-code sign-in. token and accountId are required. The method builds an AccountLoginModel
     * inside a CommonLoginModel and sends it to loginService.signInByTmpCode.
     */
    @Override
    public void signInByEmailCode(String accountId, String tmpCode, String token, int bizType, String secureScene, AccountLoginModel.AccountChannel channel, final ApiEventListener<LoginResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1755739320")) {
            surgeon.surgeon$dispatch("-1755739320", new Object[]{this, accountId, tmpCode, token, Integer.valueOf(bizType), secureScene, channel, listener});
        } else if (TextUtils.isEmpty(token) || TextUtils.isEmpty(accountId)) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            LoginErrorHandler.LoginCallback<LoginResultModel> loadCallback = new LoginErrorHandler.LoginCallback<LoginResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoginSuccess(LoginResultModel result) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1922600917")) {
                        surgeon1.surgeon$dispatch("1922600917", new Object[]{this, result});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, result);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1164314608")) {
                        surgeon1.surgeon$dispatch("1164314608", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            AccountLoginModel accountLoginModel = new AccountLoginModel();
            accountLoginModel.accountId = accountId;
            // A null channel defaults to EMAIL; otherwise the given channel's value is sent, so
            // this method also serves other account channels.
            AccountLoginModel.AccountChannel accountChannel = channel;
            if (accountChannel != null) {
                accountLoginModel.channel = Integer.valueOf(accountChannel.value());
            } else {
                accountLoginModel.channel = Integer.valueOf(AccountLoginModel.AccountChannel.EMAIL.value());
            }
            CommonLoginModel commonLoginModel = new CommonLoginModel();
            commonLoginModel.accountLoginModel = accountLoginModel;
            commonLoginModel.token = token;
            commonLoginModel.tmpCode = tmpCode;
            // bizType is boxed and sent as given.
            commonLoginModel.bizType = Integer.valueOf(bizType);
            // countryCode comes from the system locale's country. With no locale the field is left
            // unset, and a locale without a country gives an empty string.
            Locale curLocale = AppContextHolder.get().getConfig().getSystemLocale();
            if (curLocale != null) {
                commonLoginModel.countryCode = curLocale.getCountry();
            }
            this.loginService.signInByTmpCode(commonLoginModel, SecureModels.create(secureScene, true), loadCallback);
        }
    }

    /**
     * Queries the login factors. Both the FactorModel and the SecureModel must be non-null, and
     * the FactorResultModel is passed back unchanged.
     */
    @Override
    public void queryLoginFactor(FactorModel req, SecureModel securityToken, final ApiEventListener<FactorResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-189301446")) {
            surgeon.surgeon$dispatch("-189301446", new Object[]{this, req, securityToken, listener});
        } else if (req == null || securityToken == null) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            LoadCallback loadCallback = new LoadCallback<FactorResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(FactorResultModel factorResultModel) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "824664134")) {
                        surgeon1.surgeon$dispatch("824664134", new Object[]{this, factorResultModel});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, factorResultModel);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "418238696")) {
                        surgeon1.surgeon$dispatch("418238696", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            this.loginService.queryLoginFactor(req, securityToken, loadCallback);
        }
    }

    /**
     * Reports a lost device for a phone number. phoneNumber and countriesCode must be non-empty.
     * secureModel is forwarded as given, followed by the device info.
     */
    @Override
    public void reportForLost(String phoneNumber, String countriesCode, SecureModel secureModel, final ApiEventListener<String> listener) {
        try {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-1869841477")) {
                surgeon.surgeon$dispatch("-1869841477", new Object[]{this, phoneNumber, countriesCode, secureModel, listener});
            } else if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(countriesCode)) {
                CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
            } else {
                LoadCallback loadCallback = new LoadCallback<String>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onLoadSuccess(String s) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "1184144020")) {
                            surgeon1.surgeon$dispatch("1184144020", new Object[]{this, s});
                            return;
                        }
                        CallbackUtils2.notifySuccess(listener, s);
                    }

                    @Override
                    public void onException(String code, String reason, Throwable throwable) {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "-1336036375")) {
                            surgeon1.surgeon$dispatch("-1336036375", new Object[]{this, code, reason, throwable});
                            return;
                        }
                        CallbackUtils2.notifyFailure(listener, code, reason);
                    }
                };
                DeviceInfo deviceInfo = new DeviceInfo(null, Build.getMODEL(), Build.VERSION.getRELEASE(), DeviceIdUtil.getDeviceId(AppContextHolder.get().getContext()));
                // The parameter order differs from login(): the SecureModel comes before the
                // device info, and the callback comes last.
                this.loginService.reportForLost(phoneNumber, countriesCode, secureModel, deviceInfo.build(), loadCallback);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Logout by device token. An empty token skips the request only while
     * ContactFeatureFlags.isModeCheckPassed() is false; when it returns true, the request is sent
     * even with an empty token.
     */
    @Override
    public void logout(String deviceToken, final ApiEventListener<Void> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1499194098")) {
            surgeon.surgeon$dispatch("1499194098", new Object[]{this, deviceToken, listener});
        } else if (TextUtils.isEmpty(deviceToken) && !ContactFeatureFlags.isModeCheckPassed()) {
            // Reports success with null and makes no service call, so the caller proceeds as if
            // the logout succeeded.
            CallbackUtils2.notifySuccess(listener, null);
        } else {
            UserLogoutModel request = new UserLogoutModel();
            request.deviceToken = deviceToken;
            LoadCallback loadCallback = new LoadCallback<Void>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(Void aVoid) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-2085778866")) {
                        surgeon1.surgeon$dispatch("-2085778866", new Object[]{this, aVoid});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, aVoid);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-1356206996")) {
                        surgeon1.surgeon$dispatch("-1356206996", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            this.loginService.logout(request, loadCallback);
        }
    }

    /**
     * Logout by device id and app key. Neither is checked, and the request is always sent unless a
     * patch handles the call.
     */
    @Override
    public void logout(String deviceId, String appKey, final ApiEventListener<Void> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1008525672")) {
            surgeon.surgeon$dispatch("1008525672", new Object[]{this, deviceId, appKey, listener});
            return;
        }
        UserLogoutModel request = new UserLogoutModel();
        request.deviceId = deviceId;
        request.appKey = appKey;
        LoadCallback loadCallback = new LoadCallback<Void>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(Void aVoid) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-360297969")) {
                    surgeon1.surgeon$dispatch("-360297969", new Object[]{this, aVoid});
                    return;
                }
                CallbackUtils2.notifySuccess(listener, aVoid);
            }

            @Override
            public void onException(String errorCode, String errorMessage, Throwable e) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-912595573")) {
                    surgeon1.surgeon$dispatch("-912595573", new Object[]{this, errorCode, errorMessage, e});
                    return;
                }
                CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
            }
        };
        this.loginService.logout(request, loadCallback);
    }

    /**
     * Checks a phone number; a null listener makes the call a no-op. Plus signs are stripped from
     * the number, which must then be non-empty along with countriesCode. The request carries a
     * TimeoutFilter set to 2000 and is recorded under checkPhoneNumber statistics.
     */
    @Override
    public void checkPhoneNumber(String phoneNumber, String countriesCode, final ApiEventListener<CheckResultObject> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1127560051")) {
            surgeon.surgeon$dispatch("-1127560051", new Object[]{this, phoneNumber, countriesCode, listener});
        } else if (listener != null) {
            // Removes every "+": for example, "+12+3" becomes "123". A null number stays null and
            // fails the check below.
            String tmpMobile = phoneNumber != null ? phoneNumber.replaceAll("\\+", "") : null;
            if (TextUtils.isEmpty(tmpMobile) || TextUtils.isEmpty(countriesCode)) {
                MainThreadHandler2.getHandler().post(new Runnable() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void run() {
                        ISurgeon surgeon1 = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon1, "-1067468432")) {
                            surgeon1.surgeon$dispatch("-1067468432", new Object[]{this});
                            return;
                        }
                        listener.onException("err_parameter", "Bad request param.");
                    }
                });
                // This return is needed because the error branch sits inside the listener check
                // rather than in an else chain.
                return;
            }
            final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/checkPhoneNumber");
            // setTimeout(2000L) sets the limit. The filter takes effect only after it is added to
            // the handler before the request.
            TimeoutFilter timeoutFilter = new TimeoutFilter();
            timeoutFilter.setTimeout(2000L);
            // Typed as RequestHandler so that addBeforeFiler can attach the timeout filter before
            // the request is issued.
            RequestHandler<CheckResultModel> resultModelRequestHandler = new LoadCallback<CheckResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(final CheckResultModel checkReturn) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-663168004")) {
                        surgeon1.surgeon$dispatch("-663168004", new Object[]{this, checkReturn});
                        return;
                    }
                    // Success is committed as soon as the call returns a model, even if
                    // LoginErrorHandler then turns the result into an error for the listener.
                    RpcStatistics.getInstance().commitSuccess(statisticId);
                    if (checkReturn != null) {
                        // The model's genericErrorModel decides the outcome: onPass delivers the
                        // converted result, while onError and onCancel report exceptions.
                        LoginErrorHandler.handleError(checkReturn.genericErrorModel, new LoginErrorHandler.ErrorCallback() {
                            private static transient ISurgeon $surgeonFlag;

                            @Override
                            public void onCancel(String s) {
                                ISurgeon surgeon2 = $surgeonFlag;
                                if (InstrumentAPI.support(surgeon2, "-300138894")) {
                                    surgeon2.surgeon$dispatch("-300138894", new Object[]{this, s});
                                    return;
                                }
                                LogUtils.info("LoginApiImpl", "LoginErrorHandler checkPhoneNumber intercepted");
                                // A cancel is reported with the cancel value as the error code and
                                // an empty message.
                                listener.onException(s, "");
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                ISurgeon surgeon2 = $surgeonFlag;
                                if (InstrumentAPI.support(surgeon2, "-931892236")) {
                                    surgeon2.surgeon$dispatch("-931892236", new Object[]{this, errorCode, errorMessage});
                                    return;
                                }
                                listener.onException(errorCode, errorMessage);
                            }

                            @Override
                            public void onPass() {
                                ISurgeon surgeon2 = $surgeonFlag;
                                if (InstrumentAPI.support(surgeon2, "399317184")) {
                                    surgeon2.surgeon$dispatch("399317184", new Object[]{this});
                                    return;
                                }
                                // The result is converted with CheckResultObject.fromModel only
                                // when the check passes. checkReturn is declared final so that
                                // this inner class can read it.
                                listener.onDataReceived(CheckResultObject.fromModel(checkReturn));
                            }

                            @Override
                            public void onAlertNext(FragmentActivity activity) {
                                ISurgeon surgeon2 = $surgeonFlag;
                                if (InstrumentAPI.support(surgeon2, "-1355071998")) {
                                    surgeon2.surgeon$dispatch("-1355071998", new Object[]{this, activity});
                                    return;
                                }
                                // onAlertNext ignores the activity and defers to the superclass's
                                // onNext.
                                super.onNext();
                            }
                        });
                    } else {
                        // A null response is delivered as a null result rather than as an error.
                        listener.onDataReceived(null);
                    }
                }

                @Override
                public void onException(String code, String reason, Throwable throwable) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1576975413")) {
                        surgeon1.surgeon$dispatch("1576975413", new Object[]{this, code, reason, throwable});
                        return;
                    }
                    RpcStatistics.getInstance().commitFailed(statisticId, code);
                    listener.onException(code, reason);
                }
            };
            RpcStatistics.getInstance().begin(statisticId);
            // The filter is added after begin and before the request is sent.
            resultModelRequestHandler.addBeforeFiler(timeoutFilter);
            PhoneNumberRequest request = new PhoneNumberRequest();
            request.phoneNumber = tmpMobile;
            request.region = countriesCode;
            // The local PhoneNumberRequest, holding the stripped number and countriesCode as
            // region, is converted by PhoneNumberRequest.toIdl before sending.
            this.loginService.checkPhoneNumber(PhoneNumberRequest.toIdl(request), resultModelRequestHandler);
        }
    }

    /**
     * Queries the registration type. With a null listener, no request is sent.
     */
    @Override
    public void queryRegType(final ApiEventListener<FidoRegResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "335592760")) {
            surgeon.surgeon$dispatch("335592760", new Object[]{this, listener});
        } else if (listener != null) {
            LoadCallback loadCallback = new LoadCallback<FidoRegResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(FidoRegResultModel resultModel) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "314142141")) {
                        surgeon1.surgeon$dispatch("314142141", new Object[]{this, resultModel});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, resultModel);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-1396548238")) {
                        surgeon1.surgeon$dispatch("-1396548238", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            this.loginService.queryRegType(loadCallback);
        }
    }

    /**
     * Sends a mail token. uid and bizType are checked only for null, so empty strings are
     * forwarded.
     */
    @Override
    public void sendMailToken(String uid, String bizType, final ApiEventListener<String> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-476496982")) {
            surgeon.surgeon$dispatch("-476496982", new Object[]{this, uid, bizType, listener});
        } else if (uid == null || bizType == null) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            LoadCallback loadCallback = new LoadCallback<String>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(String aReturn) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-488721994")) {
                        surgeon1.surgeon$dispatch("-488721994", new Object[]{this, aReturn});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, aReturn);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "861850119")) {
                        surgeon1.surgeon$dispatch("861850119", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            this.loginService.sendMailToken(uid, bizType, loadCallback);
        }
    }

    /**
     * Turns multi-device login on or off through MultiDeviceLoginRequest.isOpen. Nothing is
     * validated, so the request always goes out unless a patch handles it.
     */
    @Override
    public void updateMultiDeviceLogin(boolean enable, final ApiEventListener<Void> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1230801577")) {
            surgeon.surgeon$dispatch("-1230801577", new Object[]{this, Boolean.valueOf(enable), listener});
            return;
        }
        MultiDeviceLoginRequest request = new MultiDeviceLoginRequest();
        request.isOpen = Boolean.valueOf(enable);
        LoadCallback loadCallback = new LoadCallback<Void>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(Void aVoid) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-98008718")) {
                    surgeon1.surgeon$dispatch("-98008718", new Object[]{this, aVoid});
                    return;
                }
                CallbackUtils2.notifySuccess(listener, aVoid);
            }

            @Override
            public void onException(String errorCode, String errorMessage, Throwable e) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "1728902344")) {
                    surgeon1.surgeon$dispatch("1728902344", new Object[]{this, errorCode, errorMessage, e});
                    return;
                }
                CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
            }
        };
        this.loginService.updateMultiDeviceLogin(request, loadCallback);
    }

    /**
     * Queries a mobile number's status as an Integer. An empty mobile is answered with a null
     * status as a success, not an error, and no request is made.
     */
    @Override
    public void queryMobileStatus(String mobile, final ApiEventListener<Integer> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-802275722")) {
            surgeon.surgeon$dispatch("-802275722", new Object[]{this, mobile, listener});
        } else if (TextUtils.isEmpty(mobile)) {
            CallbackUtils2.notifySuccess(listener, null);
        } else {
            LoadCallback loadCallback = new LoadCallback<Integer>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(Integer userStatus) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-1576151347")) {
                        surgeon1.surgeon$dispatch("-1576151347", new Object[]{this, userStatus});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, userStatus);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-25372727")) {
                        surgeon1.surgeon$dispatch("-25372727", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            this.loginService.queryMobileStatus(mobile, loadCallback);
        }
    }

    /**
     * Forwards the FaceIdInitRequest unchecked and converts the FaceIdInitModel reply with
     * FaceIdInitObject.fromIdl before delivery. Statistics are recorded under faceIdInit.
     */
    @Override
    public void faceIdInitV3(FaceIdInitRequest request, final ApiEventListener<FaceIdInitObject> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1056503842")) {
            surgeon.surgeon$dispatch("1056503842", new Object[]{this, request, listener});
            return;
        }
        final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/faceIdInit");
        LoadCallback loadCallback = new LoadCallback<FaceIdInitModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(FaceIdInitModel faceIdInitModel) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-779095475")) {
                    surgeon1.surgeon$dispatch("-779095475", new Object[]{this, faceIdInitModel});
                    return;
                }
                RpcStatistics.getInstance().commitSuccess(statisticId);
                if (listener != null) {
                    // The conversion runs only when a listener exists, so nothing is converted for
                    // a null listener.
                    listener.onDataReceived(FaceIdInitObject.fromIdl(faceIdInitModel));
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage, Throwable e) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-1830769037")) {
                    surgeon1.surgeon$dispatch("-1830769037", new Object[]{this, errorCode, errorMessage, e});
                    return;
                }
                RpcStatistics.getInstance().commitFailed(statisticId, errorCode);
                if (listener != null) {
                    listener.onException(errorCode, errorMessage);
                }
            }
        };
        RpcStatistics.getInstance().begin(statisticId);
        this.loginService.faceIdInitV3(request, loadCallback);
    }

    /**
     * Checks a face-verification result by faceIdZimId, version and type, none of which is
     * validated here. Statistics are recorded under checkFaceId.
     */
    @Override
    public void checkFaceId(String faceIdZimId, int faceIdVersion, int type, final ApiEventListener<Void> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1332764602")) {
            surgeon.surgeon$dispatch("1332764602", new Object[]{this, faceIdZimId, Integer.valueOf(faceIdVersion), Integer.valueOf(type), listener});
            return;
        }
        final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/checkFaceId");
        LoadCallback loadCallback = new LoadCallback<Void>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(Void v) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "1007310312")) {
                    surgeon1.surgeon$dispatch("1007310312", new Object[]{this, v});
                    return;
                }
                RpcStatistics.getInstance().commitSuccess(statisticId);
                if (listener != null) {
                    listener.onDataReceived(v);
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage, Throwable e) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-1387157614")) {
                    surgeon1.surgeon$dispatch("-1387157614", new Object[]{this, errorCode, errorMessage, e});
                    return;
                }
                RpcStatistics.getInstance().commitFailed(statisticId, errorCode);
                if (listener != null) {
                    listener.onException(errorCode, errorMessage);
                }
            }
        };
        RpcStatistics.getInstance().begin(statisticId);
        this.loginService.checkFaceId(faceIdZimId, faceIdVersion, type, loadCallback);
    }

    /**
     * Fetches face data and converts the FaceIdModel with FaceIdObject.fromIdl. Statistics are
     * recorded under getFaceId.
     */
    @Override
    public void getFaceId(final ApiEventListener<FaceIdObject> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2068312370")) {
            surgeon.surgeon$dispatch("2068312370", new Object[]{this, listener});
            return;
        }
        final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/getFaceId");
        LoadCallback loadCallback = new LoadCallback<FaceIdModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(FaceIdModel faceIdModel) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "1095302910")) {
                    surgeon1.surgeon$dispatch("1095302910", new Object[]{this, faceIdModel});
                    return;
                }
                RpcStatistics.getInstance().commitSuccess(statisticId);
                if (listener != null) {
                    listener.onDataReceived(FaceIdObject.fromIdl(faceIdModel));
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "2020586836")) {
                    surgeon1.surgeon$dispatch("2020586836", new Object[]{this, code, reason, throwable});
                    return;
                }
                RpcStatistics.getInstance().commitFailed(statisticId, code);
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }
        };
        RpcStatistics.getInstance().begin(statisticId);
        this.loginService.getFaceId(loadCallback);
    }

    /**
     * Gets an auth sign for tmpCode and biz. An empty tmpCode is reported directly on the calling
     * thread, not posted. Statistics use the getAuthSign path, which getAuthSign() shares.
     */
    @Override
    public void getAuthSignV2(String tmpCode, int biz, final ApiEventListener<String> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1586240148")) {
            surgeon.surgeon$dispatch("-1586240148", new Object[]{this, tmpCode, Integer.valueOf(biz), listener});
        } else if (TextUtils.isEmpty(tmpCode)) {
            if (listener != null) {
                // Unlike the posted parameter errors elsewhere, this onException runs before the
                // method returns.
                listener.onException("err_parameter", "Bad request param.");
            }
        } else {
            final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/getAuthSign");
            LoadCallback loadCallback = new LoadCallback<String>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(String rtnToken) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "849918918")) {
                        surgeon1.surgeon$dispatch("849918918", new Object[]{this, rtnToken});
                        return;
                    }
                    RpcStatistics.getInstance().commitSuccess(statisticId);
                    if (listener != null) {
                        listener.onDataReceived(rtnToken);
                    }
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "689752567")) {
                        surgeon1.surgeon$dispatch("689752567", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    RpcStatistics.getInstance().commitFailed(statisticId, errorCode);
                    if (listener != null) {
                        listener.onException(errorCode, errorMessage);
                    }
                }
            };
            RpcStatistics.getInstance().begin(statisticId);
            this.loginService.getAuthSignV2(tmpCode, biz, loadCallback);
        }
    }

    /**
     * Same as getAuthSignV2, except that it calls loginService.getAuthSign. It passes the same
     * statistics path string.
     */
    @Override
    public void getAuthSign(String tmpCode, int biz, final ApiEventListener<String> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-56827512")) {
            surgeon.surgeon$dispatch("-56827512", new Object[]{this, tmpCode, Integer.valueOf(biz), listener});
        } else if (TextUtils.isEmpty(tmpCode)) {
            if (listener != null) {
                listener.onException("err_parameter", "Bad request param.");
            }
        } else {
            final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/getAuthSign");
            LoadCallback loadCallback = new LoadCallback<String>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(String rtnToken) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "520153157")) {
                        surgeon1.surgeon$dispatch("520153157", new Object[]{this, rtnToken});
                        return;
                    }
                    RpcStatistics.getInstance().commitSuccess(statisticId);
                    if (listener != null) {
                        listener.onDataReceived(rtnToken);
                    }
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "246141144")) {
                        surgeon1.surgeon$dispatch("246141144", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    RpcStatistics.getInstance().commitFailed(statisticId, errorCode);
                    if (listener != null) {
                        listener.onException(errorCode, errorMessage);
                    }
                }
            };
            RpcStatistics.getInstance().begin(statisticId);
            this.loginService.getAuthSign(tmpCode, biz, loadCallback);
        }
    }

    /**
     * Fetches a temporary code. ConvertingCallback is given the listener, and convertDo returns
     * the service's string unchanged.
     */
    @Override
    public void getTmpCode(final ApiEventListener<String> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1264529504")) {
            surgeon.surgeon$dispatch("1264529504", new Object[]{this, listener});
            return;
        }
        ConvertingCallback convertingCallback = new ConvertingCallback<String, String>(listener) {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public String convertDo(String s) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "1146256689")) {
                    return (String) surgeon1.surgeon$dispatch("1146256689", new Object[]{this, s});
                }
                return s;
            }
        };
        this.loginService.getTmpCode(convertingCallback);
    }

    /**
     * Verifies an InitProfileModel and returns the InitProfileResponse. Nothing happens when the
     * listener is null, and a null model is a parameter error.
     */
    @Override
    public void verifyInitProfileV2(InitProfileModel initProfileModel, final ApiEventListener<InitProfileResponse> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2096865294")) {
            surgeon.surgeon$dispatch("2096865294", new Object[]{this, initProfileModel, listener});
        } else if (listener != null) {
            if (initProfileModel == null) {
                CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
                return;
            }
            LoadCallback loadCallback = new LoadCallback<InitProfileResponse>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(InitProfileResponse response) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-406964086")) {
                        surgeon1.surgeon$dispatch("-406964086", new Object[]{this, response});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, response);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1285290921")) {
                        surgeon1.surgeon$dispatch("1285290921", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            this.loginService.verifyInitProfileV2(initProfileModel, loadCallback);
        }
    }

    /**
     * Void-result counterpart of verifyInitProfileV2, with the same checks, calling
     * loginService.verifyInitProfile.
     */
    @Override
    public void verifyInitProfile(InitProfileModel initProfileModel, final ApiEventListener<Void> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1542033586")) {
            surgeon.surgeon$dispatch("1542033586", new Object[]{this, initProfileModel, listener});
        } else if (listener != null) {
            if (initProfileModel == null) {
                CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
                return;
            }
            LoadCallback loadCallback = new LoadCallback<Void>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(Void aVoid) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "745996784")) {
                        surgeon1.surgeon$dispatch("745996784", new Object[]{this, aVoid});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, aVoid);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "841679498")) {
                        surgeon1.surgeon$dispatch("841679498", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            this.loginService.verifyInitProfile(initProfileModel, loadCallback);
        }
    }

    /**
     * Looks up the mobile number of an account for a scene. accountLoginModel and scene are
     * checked only for null, so an empty scene is sent.
     */
    @Override
    public void getMobileOfAccount(AccountLoginModel accountLoginModel, String scene, final ApiEventListener<String> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "215319781")) {
            surgeon.surgeon$dispatch("215319781", new Object[]{this, accountLoginModel, scene, listener});
        } else if (accountLoginModel == null || scene == null) {
            CallbackUtils2.notifyFailure(listener, "", AppContextHolder.get().getContext().getString(StringRes4.dt_user_common_error_param_invalid));
        } else {
            LoadCallback loadCallback = new LoadCallback<String>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(String mobile) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-1823809844")) {
                        surgeon1.surgeon$dispatch("-1823809844", new Object[]{this, mobile});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, mobile);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "2031366833")) {
                        surgeon1.surgeon$dispatch("2031366833", new Object[]{this, errorCode, errorMessage, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, errorCode, errorMessage);
                }
            };
            this.loginService.getMobileOfAccount(accountLoginModel, scene, loadCallback);
        }
    }

    /**
     * Fetches the SSO configuration for an org domain. info and its orgDomain must be present.
     * That error uses the message "Invalid params" and goes to the listener directly, not through
     * CallbackUtils2.
     */
    @Override
    public void getSSOConfig(OIDCOrgDomainModel info, final ApiEventListener<OIDCOrgDomainResultModel> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-585929499")) {
            surgeon.surgeon$dispatch("-585929499", new Object[]{this, info, listener});
        } else if (listener != null) {
            if (info == null || TextUtils.isEmpty(info.orgDomain)) {
                listener.onException("err_parameter", "Invalid params");
                return;
            }
            LoadCallback run = new LoadCallback<OIDCOrgDomainResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(OIDCOrgDomainResultModel oidcOrgDomainResultModel) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1408553610")) {
                        surgeon1.surgeon$dispatch("1408553610", new Object[]{this, oidcOrgDomainResultModel});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, oidcOrgDomainResultModel);
                }

                @Override
                public void onException(String code, String error, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-932766194")) {
                        surgeon1.surgeon$dispatch("-932766194", new Object[]{this, code, error, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, code, error);
                }
            };
            this.loginService.getSSOConfig(info, run);
        }
    }

    /**
     * Gets an upstream token for a phone number and session. When a listener is present, both
     * values are required.
     */
    @Override
    public void getUpstreamToken(String phoneNumber, String session, final ApiEventListener<UpstreamTokenObject> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "253950918")) {
            surgeon.surgeon$dispatch("253950918", new Object[]{this, phoneNumber, session, listener});
            return;
        }
        // A missing phone number or session is reported through a posted Runnable when there is a
        // listener to notify.
        if ((TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(session)) && listener != null) {
            MainThreadHandler2.getHandler().post(new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void run() {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-1514806155")) {
                        surgeon1.surgeon$dispatch("-1514806155", new Object[]{this});
                        return;
                    }
                    listener.onException("err_parameter", "Bad request param.");
                }
            });
            return;
        }
        final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/getUpstreamToken");
        // The service receives phoneNumber and session joined with "-" by StringUtils2.join, and
        // the same string is stored on the result.
        final String tmpMobile = StringUtils2.join(phoneNumber, "-", session);
        LoadCallback loadCallback = new LoadCallback<UpstreamTokenModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(UpstreamTokenModel upstreamTokenModel) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-871799654")) {
                    surgeon1.surgeon$dispatch("-871799654", new Object[]{this, upstreamTokenModel});
                    return;
                }
                RpcStatistics.getInstance().commitSuccess(statisticId);
                if (listener != null) {
                    UpstreamTokenObject upstreamTokenObject = UpstreamTokenObject.fromIdl(upstreamTokenModel);
                    if (upstreamTokenObject != null) {
                        // yourPhoneNumber is set to the joined string, not the bare phone number.
                        // A null conversion result is passed on as null.
                        upstreamTokenObject.yourPhoneNumber = tmpMobile;
                    }
                    listener.onDataReceived(upstreamTokenObject);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-499934768")) {
                    surgeon1.surgeon$dispatch("-499934768", new Object[]{this, code, reason, throwable});
                    return;
                }
                RpcStatistics.getInstance().commitFailed(statisticId, code);
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }
        };
        RpcStatistics.getInstance().begin(statisticId);
        this.loginService.getUpstreamToken(tmpMobile, loadCallback);
    }

    /**
     * SMS-upstream variant of getUpstreamToken. It uses the same checks and joined mobile string,
     * adds a scene, sends a GetSmsUpTokenRequest and converts the reply with
     * UpstreamTokenObject.fromSmsUpIdl.
     */
    @Override
    public void getSmsUpToken(String phoneNumber, String session, String scene, final ApiEventListener<UpstreamTokenObject> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1028655423")) {
            surgeon.surgeon$dispatch("-1028655423", new Object[]{this, phoneNumber, session, scene, listener});
            return;
        }
        if ((TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(session)) && listener != null) {
            MainThreadHandler2.getHandler().post(new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void run() {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "1987952408")) {
                        surgeon1.surgeon$dispatch("1987952408", new Object[]{this});
                        return;
                    }
                    listener.onException("err_parameter", "Bad request param.");
                }
            });
            return;
        }
        final String statisticId = RpcStatistics.getInstance().genStatisticId("user_import_rpc", "/logini/getUpstreamTokenV2");
        final String tmpMobile = StringUtils2.join(phoneNumber, "-", session);
        LoadCallback loadCallback = new LoadCallback<GetSmsUpTokenResponse>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(GetSmsUpTokenResponse response) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "542284076")) {
                    surgeon1.surgeon$dispatch("542284076", new Object[]{this, response});
                    return;
                }
                RpcStatistics.getInstance().commitSuccess(statisticId);
                if (listener != null) {
                    UpstreamTokenObject upstreamTokenObject = UpstreamTokenObject.fromSmsUpIdl(response);
                    if (upstreamTokenObject != null) {
                        upstreamTokenObject.yourPhoneNumber = tmpMobile;
                    }
                    listener.onDataReceived(upstreamTokenObject);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-126178419")) {
                    surgeon1.surgeon$dispatch("-126178419", new Object[]{this, code, reason, throwable});
                    return;
                }
                RpcStatistics.getInstance().commitFailed(statisticId, code);
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }
        };
        RpcStatistics.getInstance().begin(statisticId);
        GetSmsUpTokenRequest getSmsUpTokenRequest = new GetSmsUpTokenRequest();
        getSmsUpTokenRequest.mobile = tmpMobile;
        // scene is copied unchecked; only the phone number and session were validated above.
        getSmsUpTokenRequest.scene = scene;
        this.loginService.getSmsUpToken(getSmsUpTokenRequest, loadCallback);
    }

    /**
     * Creates a nonce from a caller-built CreateNonceModel, which is not checked. With a null
     * listener, no request is made.
     */
    @Override
    public void createNonce(CreateNonceModel request, final ApiEventListener<String> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2111593203")) {
            surgeon.surgeon$dispatch("2111593203", new Object[]{this, request, listener});
        } else if (listener != null) {
            LoadCallback run = new LoadCallback<String>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(String nonce) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "138759916")) {
                        surgeon1.surgeon$dispatch("138759916", new Object[]{this, nonce});
                        return;
                    }
                    CallbackUtils2.notifySuccess(listener, nonce);
                }

                @Override
                public void onException(String code, String error, Throwable e) {
                    ISurgeon surgeon1 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon1, "-952936815")) {
                        surgeon1.surgeon$dispatch("-952936815", new Object[]{this, code, error, e});
                        return;
                    }
                    CallbackUtils2.notifyFailure(listener, code, error);
                }
            };
            this.loginService.createNonce(request, run);
        }
    }

    // Rethrows any throwable unchecked, so checked exceptions pass through unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the erased cast performs no
        // check, so the original throwable propagates unchanged, checked or not.
        throw (T) thrown;
    }
}
