/*
 * Runs a login verification factor that checks the user with the device's biometric sensor. The
 * factor reports type "nativeBiometric" and leaves enablement to FingerprintFactorUtils.
 * createTask builds a FingerprintAuthTask from the parsed input. The task's run checks
 * preconditions in a fixed order, looks up the stored record for the input's mobile, and passes
 * that record's token to FingerprintAuthManager. Every callback from the manager ends the task
 * through fail with a code, or through succeed with the request paired with the returned token.
 * onStepAway and startFingerprintVerify instead open a separate verify screen after the same
 * readiness and support checks.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.android.dingtalk.login.model.FactorVerifyResponse;
import com.alibaba.android.dingtalk.userbase.enums.FactorEnableResult;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.user.login.fingerprint.FingerprintAuthManager;
import com.alibaba.doraemon.usability.ZeroUsability;

import java.util.Map;

public class FingerprintVerifyFactor extends FactorVerifier<FingerprintVerifyFactor.FingerprintVerifyInput, FactorVerifyResponse> {


    /**
     * Reports the step-away event, then opens the fingerprint verify page for the current
     * activity; the context map is not read.
     */
    @Override
    public void onStepAway(Map<String, Object> context) {
        ZeroUsability.reportStepAway("Login", "VerifyFactor", "BindFingerprint");
        FingerprintVerifyFactor.startFingerprintVerify(getActivity());
    }

    /**
     * Request parsed from a ParamSource; it adds the mobile number used to look up the stored
     * fingerprint record.
     */
    public static class FingerprintVerifyInput extends FactorVerifyRequest {

        public String mobile;

        @Override
        public void parseParams(ParamSource source) {
            super.parseParams(source);
            if (source != null) {
                // mobile is read from source.extras; when source is null the field keeps its
                // default null, and that null is what getFingerprintRecord later receives.
                mobile = (String) getParam(source.extras, "mobile");
            }
        }
    }

    @Override
    public String getFactorType() {
        return "nativeBiometric";
    }

    @Override
    public FactorEnableResult getEnableResult() {
        return FingerprintFactorUtils.checkEnable();
    }

    /**
     * 启动指纹验证流程
     */
    public static void startFingerprintVerify(Activity activity) {
        // Each failed check shows an error tip with its own client code and returns without
        // opening the page; readiness is checked before hardware support.
        if (!FingerprintUtils.isFunctionReady()) {
            AlertBuilder.showErrorTip("client_1017", ResourceUtils.getString(R.string.dt_function_not_ready));
            return;
        }
        //判断设备是否支持指纹
        if (!FingerprintAuthManager.getInstance().isSupported()) {
            AlertBuilder.showErrorTip("client_1008", ResourceUtils.getString(R.string.dt_verify_factor_fingerprint_not_supported));
            return;
        }
        LoginFlowHelper.openFingerprintVerify(activity);
    }

    @Override
    public VerifyTask createTask() {
        // params is the inherited parsed input; the task needs it so run can read mobile and
        // succeed can return it.
        return new FingerprintVerifyFactor.FingerprintAuthTask(params);
    }

    public static class FingerprintAuthTask extends VerifyTask<FingerprintVerifyInput, FactorVerifyResponse> {

        public FingerprintAuthTask(FingerprintVerifyInput input) {
            super(input);
        }

        @Override
        public String getTypeName() {
            return "fingerprint_auth";
        }

        @Override
        public void run() {
            // Checks run in order and each returns right after fail, so authenticate is reached
            // only with an activity, the function ready, hardware supported and a fingerprint
            // enrolled; for example a device without a sensor stops at code 2001.
            if (activity == null) {
                fail("1012", "Activity is not active");
                return;
            }
            if (!FingerprintUtils.isFunctionReady()) {
                fail("2011", ResourceUtils.getString(R.string.dt_function_not_ready));
                return;
            }
            if (!FingerprintAuthManager.getInstance().isSupported()) {
                fail("2001", ResourceUtils.getString(R.string.dt_verify_factor_fingerprint_not_supported));
                return;
            }
            if (!FingerprintAuthManager.getInstance().isFingerprintSet()) {
                fail("1010", ResourceUtils.getString(R.string.dt_verify_factor_fingerprint_not_set));
                return;
            }
            // record.first tells whether a record exists for this mobile; record.second is the
            // token handed to authenticate.
            Pair<Boolean, String> record = FingerprintUtils.getFingerprintRecord(params.mobile);
            if (!record.first) {
                LogUtils.log("Task", "fingerprint record not exist");
                fail("2010", ResourceUtils.getString(R.string.dt_verify_factor_fingerprint_token_null));
                return;
            }
            String token = record.second;
            // run ends after this call; the outcome is reported only through the callback methods
            // below.
            FingerprintAuthManager.getInstance().authenticate(activity, token, new FingerprintAuthManager.AuthCallback() {
                @Override
                public void onFingerprintUserCancel() {
                    LogUtils.log("Task", "fingerprint auth user cancel");
                    fail("1004", ResourceUtils.getString(R.string.dt_identify_cancel_tip));
                }

                @Override
                public void onFingerprintAuthFailed(boolean canRetry, String errorCode, String errorMsg) {
                    LogUtils.log("Task", "fingerprint auth error: " + errorCode + " , msg: " + errorMsg);
                    // The message is the localized failure text followed by the manager's errorMsg
                    // in parentheses; errorCode goes only to the log.
                    fail("2009", StringUtils.concat(ResourceUtils.getString(R.string.dt_verify_factor_fingerprint_auth_fail), "(", errorMsg, ")"));
                }

                @Override
                public void onFingerprintAuthLocked() {
                    LogUtils.log("Task", "fingerprint auth locked");
                    fail("2007", ResourceUtils.getString(R.string.dt_contact_time_too_much_retry_tips));
                }

                @Override
                public void onFingerprintNoToken(boolean authSuccess) {
                    LogUtils.log("Task", "fingerprint auth token null");
                    // Reported with code 2010, the same code run uses when no record exists for
                    // the mobile.
                    fail("2010", ResourceUtils.getString(R.string.dt_verify_factor_fingerprint_token_null));
                }

                @Override
                public void onFingerprintAuthSuccess(String handledResultToken) {
                    // A success callback with an empty token becomes failure 2006; on success the
                    // result pairs the original request with the token the manager returned.
                    if (!TextUtils.isEmpty(handledResultToken)) {
                        LogUtils.log("Task", "fingerprint auth success");
                        succeed(new FactorVerifier.Result2(new Pair<>((FactorVerifyRequest) params, handledResultToken)));
                    } else {
                        LogUtils.log("Task", "fingerprint auth success, but token is null");
                        fail("2006", ResourceUtils.getString(R.string.dt_verify_factor_fingerprint_auth_fail));
                    }
                }

                @Override
                public void onFingerprintAuthNotEnrolled() {
                    LogUtils.log("Task", "fingerprint auth not enrolled");
                    // Uses the same code 1010 as the enrolment pre-check in run, so callers see
                    // one code for both paths.
                    fail("1010", ResourceUtils.getString(R.string.dt_verify_factor_fingerprint_not_set));
                }
            });
        }
    }
}
