/*
 * Defines a verification factor that checks a mobile number through a separate verification
 * screen. FactorParams reads the number, its masked form and a scene code from the request extras,
 * and createTask wraps those params in an SmsTask. SmsTask.run validates the number, packs the
 * values and a FactorLogicBinder callback into a Bundle, and starts the screen through
 * LoginFlowHelper. The screen reports back through the binder, whose callbacks end the task with
 * succeed or fail. Each method first offers its call to its class's $surgeonFlag hook.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.android.dingtalk.login.model.FactorVerifyResponse;
import com.alibaba.android.dingtalk.userbase.enums.FactorEnableResult;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.doraemon.usability.ZeroUsability;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.Map;

/**
 * 绑定手机 factor
 *
 */
public class BindMobileFactor extends FactorVerifier<BindMobileFactor.FactorParams, FactorVerifyResponse>{
    private static transient ISurgeon $surgeonFlag;

    public static class FactorParams extends FactorVerifyRequest{
        private static transient ISurgeon $surgeonFlag;
        public String mobile;
        public String mobileDesensitize;
        public String sceneCode;

        @Override
        public void parseParams(ParamSource paramSource) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "1584653711")) {
                iSurgeon.surgeon$dispatch("1584653711", new Object[]{this, paramSource});
                return;
            }
            super.parseParams(paramSource);
            // Each value is read from paramSource.extras after the base class has parsed its own
            // fields and is cast to String; the extras key for sceneCode is "scene", not
            // "sceneCode".
            mobile = (String) getParam(paramSource.extras, "mobile");
            mobileDesensitize = (String) getParam(paramSource.extras, "mobileDesensitize");
            sceneCode = (String) getParam(paramSource.extras, "scene");
        }

    }

    public static class SmsTask extends VerifyTask<FactorParams, FactorVerifyResponse> {
        private static transient ISurgeon $surgeonFlag;

        public SmsTask(FactorParams params) {
            super(params);
        }

        @Override
        public void run() {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1961264140")) {
                iSurgeon.surgeon$dispatch("-1961264140", new Object[]{this});
                return;
            }
            // Without a number there is nothing to verify, so the task fails at once with code
            // 3001 and no screen is opened.
            if (params == null || TextUtils.isEmpty(params.mobile)) {
                fail("3001", "mobile is empty");
                return;
            }


            Bundle args = new Bundle();
            args.putString("intent_key_identify_mobile", params.mobile);
            args.putString("display_mobile", params.mobileDesensitize);
            args.putString("intent_key_scene_code", params.sceneCode);
            args.putBoolean("intent_key_not_support_sms", true);
            // The binder carries the result callbacks to the started screen; its two callbacks end
            // this task once the screen reports back.
            args.putBinder("intent_key_factor_logic_binder", new FactorLogicBinder() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onVerifySuccess(Activity activity, String code) {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "555689789")) {
                        iSurgeon.surgeon$dispatch("555689789", new Object[]{this, activity, code});
                        return;
                    }
                    // The check is made on the task's own activity (SmsTask.this.activity), not on
                    // the activity passed in; if the task's activity is gone, the task fails with
                    // 1012 and the passed-in screen is left open.
                    if (!ActivityUtils.isActivityActive(SmsTask.this.activity)) {
                        SmsTask.this.fail("1012", "Activity is not active");
                        return;
                    }

                    // The verification screen is closed before the task succeeds, and the result
                    // pairs the task's params with the code returned by the screen.
                    activity.finish();
                    SmsTask.this.succeed(new FactorVerifier.Result2(new Pair<>((FactorVerifyRequest) SmsTask.this.params, code)));
                }

                @Override
                public void onVerifyFail(Activity activity, String code, String msg) {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "1620721742")) {
                        iSurgeon.surgeon$dispatch("1620721742", new Object[]{this, activity, code, msg});
                        return;
                    }
                    // The failure code and message from the screen are forwarded to the task
                    // unchanged.
                    SmsTask.this.fail(code, msg);
                }
            });

            // The task's own activity field is the launch point for the verification screen.
            LoginFlowHelper.startMobileVerify(activity, args);

        }

        @Override
        public String getTypeName() {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1378863630")) {
                return (String) iSurgeon.surgeon$dispatch("-1378863630", new Object[]{this});
            }
            // "UpstreamSms" names the task type and is distinct from the factor type "smsUp" that
            // getFactorType returns.
            return "UpstreamSms";
        }
    }

    @Override
    public void onStepAway(Map<String, Object> extraInfo) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "668457627")) {
            iSurgeon.surgeon$dispatch("668457627", new Object[]{this, extraInfo});
            return;
        }
        // Records the step-away for usability reporting, then navigates to a fixed web page from
        // the context held in contextRef, or from null when no reference is kept.
        ZeroUsability.reportStepAway("Login", "VerifyFactor", "BindMobile");
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(contextRef != null ? contextRef.get() : null).to("https://qr.dingtalk.com/settings/mobile_guide.html");
    }

    @Override
    public String getFactorType() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-227635294")) {
            return (String) iSurgeon.surgeon$dispatch("-227635294", new Object[]{this});
        }
        return "smsUp";
    }

    @Override
    public VerifyTask createTask() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1684918030")) {
            return (VerifyTask) iSurgeon.surgeon$dispatch("1684918030", new Object[]{this});
        }
        // Each call builds a new SmsTask over the verifier's current params, so the task sees the
        // params as they are at creation time.
        return new SmsTask(params);
    }

    @Override
    public FactorEnableResult getEnableResult() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-648883598")) {
            return (FactorEnableResult) iSurgeon.surgeon$dispatch("-648883598", new Object[]{this});
        }
        // The factor is reported as enabled without any condition being checked.
        return FactorEnableResult.Enable;
    }

}
