/*
 * Drives the change-password flow. checkVerified asks the user service whether verification is
 * already done. If so, it opens the change-password page directly; if not, it opens a web
 * verification page. That page reports back over a unique channel tagged verify-factors, where
 * subscriber handles the verify event. The subscriber asks the service to check the returned
 * verifyId with the device id and opens the change-password page on success. The channel is
 * created lazily in openVerifyPage and shared with unsubscribe, which detaches the subscriber from
 * it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.user.idl.models.VerifyV2Request;
import com.alibaba.android.user.idl.services.UserIService;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;
import com.laiwang.idl.client.BaseRequestHandler;

public class ChangePwdController {
    /**
     * Null until openVerifyPage first runs; after that the same channel is reused.
     */
    public IUniqueChannel channel;
    public DingtalkBaseActivity activity;

    public ChangePwdController(DingtalkBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * A service error falls back to the verification page just as a false result does; only a
     * result that NumberParser.isTrue accepts goes straight to the change-password page with
     * openFromSetting true.
     */
    public void checkVerified() {
        UserIService userIService = ServiceLocator2.getService(UserIService.class);
        LoadCallback callback = new LoadCallback<Boolean>() {
            @Override
            public void onException(String code, String reason, Throwable throwable) {
                LogUtils.info("ChangePwdController", "verifyV2 error:" + code + reason);
                openVerifyPage(activity);
            }

            @Override
            public void onLoadSuccess(Boolean aBoolean) {
                if (NumberParser.isTrue(aBoolean)) {
                    LogUtils.info("ChangePwdController", "already verify");
                    openChangePwdPage(activity, true);
                } else {
                    openVerifyPage(activity);
                }
            }
        };
        VerifyV2Request verifyV2Request = new VerifyV2Request();
        verifyV2Request.v1 = false;
        verifyV2Request.clientId = DeviceInfo.defaults.clientId;
        userIService.verifyV2(verifyV2Request, callback);
    }

    /**
     * Every UI change in here is posted with runOnUiThread, so UI work does not depend on the
     * thread that delivers the event.
     */
    public IUniSubscriber subscriber = new IUniSubscriber() {
        @Override
        public void handleEvent(String channelTag, String eventTag, boolean bRemoteEvent, final String pid, final JSONObject eventData) {
            // Events that arrive once the activity is no longer valid are dropped.
            if (!ActivityUtils.isActivityValid(activity)) {
                return;
            }
            // Only the verify event on the verify-factors channel is handled; other tags are
            // ignored without feedback.
            if (TextUtils.equals(channelTag, "verify-factors") && TextUtils.equals(eventTag, "verify")) {
                // The cast below requires verifyId to be a String; any other type throws
                // ClassCastException.
                if (eventData != null && eventData.get("verifyId") != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.showLoadingDialog();
                        }
                    });
                    String verifyId = (String) eventData.get("verifyId");
                    // The client id here is the device id, unlike checkVerified, which sends
                    // DeviceInfo.defaults.clientId.
                    String clientId = DeviceIdUtil.getDeviceId(AppContextHolder.get().getContext());

                    UserIService userIService = ServiceLocator2.getService(UserIService.class);
                    // Caps the check request at 5000 ms; the filter is attached to the callback
                    // before the request is sent.
                    TimeoutFilter filler = new TimeoutFilter();
                    filler.setTimeout(5000L);
                    BaseRequestHandler<Void> loadCallback = new LoadCallback<Void>() {
                        @Override
                        public void onException(final String code, final String reason, Throwable throwable) {
                            // Validity is checked again because the response can arrive after the
                            // activity has finished.
                            if (!ActivityUtils.isActivityValid(activity)) {
                                return;
                            }
                            LogUtils.debug("ChangePwdController", "checkChangePwdVerifyResult error:" + code + reason);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.dismissLoadingDialog();
                                    // An empty server reason falls back to the local auth-failure
                                    // string.
                                    ActivityUtils.showErrorToast(code, TextUtils.isEmpty(reason) ? ResourceUtils.getString(StringRes4.dt_login_local_auth_fail) : reason);
                                }
                            });
                        }

                        @Override
                        public void onLoadSuccess(Void aVoid) {
                            if (!ActivityUtils.isActivityValid(activity)) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.dismissLoadingDialog();
                                    // openChangePwd opens the page without the from-setting source
                                    // extra.
                                    openChangePwd(activity);
                                }
                            });
                        }
                    };
                    loadCallback.addBeforeFiler(filler);
                    userIService.checkChangePwdVerifyResult(verifyId, clientId, loadCallback);
                } else {
                    // A missing verifyId shows the same auth-failure toast with code -1; no
                    // loading dialog was shown on this path, so none is dismissed.
                    LogUtils.debug("ChangePwdController", "verifyId is null");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ActivityUtils.showErrorToast("-1", ResourceUtils.getString(StringRes4.dt_login_local_auth_fail));
                        }
                    });
                }
            }
        }
    };

    public void unsubscribe() {
        // Does nothing if openVerifyPage never created the channel.
        if (channel != null && subscriber != null) {
            channel.unsubscribe("verify", subscriber);
        }
    }

    public final void openVerifyPage(Context context) {
        // Only the creation is lazy; subscribe runs on every call.
        if (channel == null) {
            channel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("verify-factors");
        }
        channel.subscribe("verify", false, subscriber);
        String url = "https://login.example/verify/factorList.htm?factors=nativeBiometric,pwd,smsUp,alipay&dtscId=22873&clientId=YOUR_CLIENT_ID&isMobileVerify=true&showmenu=false";
        // The built-in URL is passed together with the config key modify_pwd_verify_url, and the
        // returned string is the URL that gets opened.
        String verifyUrl = ContactFeatureFlags.getContactStringConfig(url, "modify_pwd_verify_url");
        WebViewInterface.getInstance().openUrl(context, verifyUrl, "");
    }

    public static void openChangePwd(final Context context) {
        openChangePwdPage(context, false);
    }

    public static void openChangePwdPage(final Context context, final boolean openFromSetting) {
        // The rewriter adds extras to the intent before the navigator starts it.
        Navigator nav = (Navigator) Doraemon.getArtifact("NAVIGATOR");
        nav.from(context).to("https://qr.dingtalk.com/pwd.html", new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                // TARGET is always set; the page-source extra is added only for openFromSetting
                // true, which checkVerified passes from its already-verified branch.
                intent.putExtra("TARGET", "intent_key_change_pwd_from_setting");
                if (openFromSetting) {
                    intent.putExtra("intent_key_page_source", "from_account_safe_setting");
                }
                return intent;
            }
        });
    }
}
