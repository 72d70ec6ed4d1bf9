/*
 * Implements the "alipay" verification factor as two chained tasks. AlipayAuthSignTask asks
 * LoginIService for an auth sign and, on success, hands off to AlipayAuthTask. That task passes
 * the sign to AlipayInterface.auth and maps the returned status either to a success carrying the
 * original request plus an auth code or to a coded failure. Each task reports through succeed or
 * fail, and a succeeding sign task names the next task to run. The static helpers run when the
 * user steps away; they open the bind or auth page either directly or after a confirmation dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.aliaba.android.dingtalk.redpackets.base.RedPacketInterface;
import com.alibaba.android.dingtalk.alipayinterface.AlipayInterface;
import com.alibaba.android.dingtalk.alipayinterface.AlipayResultCallBack;
import com.alibaba.android.dingtalk.login.model.FactorVerifyResponse;
import com.alibaba.android.dingtalk.userbase.enums.FactorEnableResult;
import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.user.settings.accountsafe.AccountSafeStatusController;
import com.alibaba.doraemon.usability.ZeroUsability;

import java.util.Map;

public class AlipayVerifyFactor extends FactorVerifier<FactorVerifyRequest, FactorVerifyResponse> {

    @Override
    public VerifyTask createTask() {
        // Only the sign-fetching step is created here; that step builds the SDK step itself once a
        // sign arrives.
        return new AlipayAuthSignTask(params);
    }

    @Override
    public FactorEnableResult getEnableResult() {
        return FactorEnableChecker.check();
    }

    @Override
    public String getFactorType() {
        return "alipay";
    }

    @Override
    public void onStepAway(Map<String, Object> params) {
        // The params map is not used. The usability report fires right after the page is opened or
        // the dialog is shown, whichever branch was taken, because the dialog does not block.
        confirmBindAlipay(getActivity());
        ZeroUsability.reportStepAway("Login", "VerifyFactor", "BindAlipay");
    }

    /**
     * When isAlipayBound() does not hold, the user must confirm first; the cancel button and dismissing the
     * dialog do nothing, so verification is never started.
     */
    public static void confirmBindAlipay(final Activity activity) {
        // This is tracked before the bound check, so the click is counted whether a dialog appears
        // or auth opens straight away.
        SpmTracker.getInstance().uploadClickPropsWithSpmD("Alipay");
        if (AccountSafeStatusController.isAlipayBound()) {
            startAlipayAuth(activity);
        } else {
            DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(activity);
            builder.setMessage(StringRes.dt_account_safe_alipay_to_bind_tips)
                    .setPositiveButton(StringRes.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startAlipayAuth(activity);
                        }
                    })
                    .setNegativeButton(StringRes.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
            builder.show();
        }
    }

    /**
     * If neither isAlipayBindByWallet() nor isAlipayAuthByPage() holds, nothing is launched and the call returns silently.
     */
    public static void startAlipayAuth(Activity activity) {
        // Bind-by-wallet is checked first, so when both flags hold only the bind page opens.
        if (AccountSafeStatusController.isAlipayBindByWallet()) {
            RedPacketInterface.getInstance().openAlipayBindPage(activity);
        } else if (AccountSafeStatusController.isAlipayAuthByPage()) {
            RedPacketInterface.getInstance().openAlipayAuthPage(activity);
        }
    }

    // 获取支付宝授权签名
    public static class AlipayAuthSignTask extends VerifyTask<FactorVerifyRequest, FactorVerifyResponse> {
        public AlipayAuthSignTask(FactorVerifyRequest params) {
            super(params);
        }

        @Override
        public void run() {
            LoadCallback<String> loadCallback = new LoadCallback<String>() {
                @Override
                public void onLoadSuccess(String sign) {
                    // The sign arrives through a callback, and the next step needs this activity
                    // for the SDK call. If the screen is no longer active, the task ends with code
                    // 1012.
                    if (!ActivityUtils.isActive(activity)) {
                        fail("1012", "Activity is not active");
                        return;
                    }

                    // The pair's first element is the original request and its second is the sign,
                    // which AlipayAuthTask reads as params.second.
                    succeed(new AlipayAuthTask(new Pair<>(params, sign)));
                }

                @Override
                public void onException(String code, String reason, Throwable throwable) {
                    // Errors from the sign service pass through with their own code and reason.
                    fail(code, reason);
                }
            };
            ServiceLocator.get(LoginIService.class).getAuthSignV2("ALIPAY", 2, loadCallback);
        }

        @Override
        public String getTypeName() {
            return "AlipayGetAuthSign";
        }
    }

    // 调支付宝SDK的验证
    public static class AlipayAuthTask extends VerifyTask<Pair<FactorVerifyRequest, String>, FactorVerifyResponse> {
        public AlipayAuthTask(Pair<FactorVerifyRequest, String> params) {
            super(params);
        }

        @Override
        public void run() {
            // Failure codes follow the order of the checks: 4001 when h() returns false, otherwise
            // 4002 when the pair is null or its sign is empty.
            if (AlipayInterface.f().h()) {
                if (params != null && !TextUtils.isEmpty(params.second)) {
                    AlipayInterface.f().auth(activity, params.second, new AlipayResultCallBack() {
                        @Override
                        public void onPayResult(String status, String resultInfo, String memo) {

                        }

                        @Override
                        public void onAuthResult(String status, String result, Bundle extraData) {
                            // Only status "9000" with a bundle that AlipayBundleUtils.isValid
                            // accepts succeeds. A "9000" with an invalid bundle falls through to
                            // the generic auth-failure message, not the cancel one.
                            if (TextUtils.equals(status, "9000") && AlipayBundleUtils.isValid(extraData)) {
                                String authCode = AlipayBundleUtils.getAuthCode(extraData);
                                // The result keeps the original request and replaces the sign with
                                // the auth code.
                                succeed(new FactorVerifier.Result2(new Pair<>(params.first, authCode)));
                            } else if ("6001".equals(status)) {
                                // Status "6001" gets the cancel tip; both failure branches here
                                // pass the raw status as their code.
                                fail(status, ResourceUtils.getString(StringRes.dt_identify_cancel_tip));
                            } else {
                                fail(status, ResourceUtils.getString(StringRes.dt_user_alipay_auth_fail));
                            }
                        }
                    });
                } else {
                    fail("4002", "no auth_info");
                }
            } else {
                fail("4001", "no alipay sdk");
            }
        }

        @Override
        public String getTypeName() {
            return "AlipaySDKVerify";
        }
    }
}
