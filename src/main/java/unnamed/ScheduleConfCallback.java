/*
 * Handles the reply to a schedule-conference request. Success needs a success code and a confInfo,
 * which is saved and converted before the caller is notified; other replies fail with the reply's
 * code and cause. Error 55003 shows an overuse dialog whose retry goes through
 * ScheduledConfOverusePrompt. The dialog's other actions report a failure with a null error.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfResultModel;
import com.alibaba.android.mozisdk.request.JoinScheduleConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class ScheduleConfCallback extends RequestCallback<MoziScheduleConfResultModel>{
    private static transient ISurgeon $surgeonFlag;
    public final DDCallback callback;
    public final JoinScheduleConfRequest request;

    public ScheduleConfCallback(DDCallback callback, JoinScheduleConfRequest request) {
        super();
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onLoadSuccess(MoziScheduleConfResultModel model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "76716196")) {
            surgeon.surgeon$dispatch("76716196", new Object[]{this, model});
            return;
        }
        if (model == null) {
            CallbackDispatcher.notifyFailure(this.callback, ConfError.fromMessage("no result"));
            return;
        }
        if (ResultCodes.isSuccess(model.code) && model.confInfo != null) {
            ConfInfoHelper.saveConfInfo(model.confInfo);
            // With the password feature on, the whole reply is converted; otherwise only confInfo
            // is.
            MoziConfInfoObjectImpl confInfoObject = ConfFeatureFlags.isConfPasswordEnabled()
                    ? ConfInfoConverter.fromScheduleResult(model)
                    : ConfInfoConverter.fromConfInfo(model.confInfo);
            CallbackDispatcher.notifySuccess(this.callback, confInfoObject);
        } else {
            CallbackDispatcher.notifyFailure(this.callback, ConfError.fromResult(model.code, model.cause).withDetail(model.cause));
        }
    }

    @Override
    public void onException(String code, String reason, Throwable exception) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-701930906")) {
            surgeon.surgeon$dispatch("-701930906", new Object[]{this, code, reason, exception});
            return;
        }
        // For 55003 the caller never gets this error itself. Instead it gets a null-error failure
        // from the dialog's runnable, or the result of the retried request.
        if ("55003".equals(code)) {
            ScheduledConfOverusePrompt click = new ScheduledConfOverusePrompt(this);
            Runnable runnable = () -> notifyFailureWithoutError(callback);
            ConfActivator.showOveruseDialogWithRetry(
                    ActivityTracker.getCurrentActivity(),
                    ConfError.fromError(code, reason).withDetail(reason),
                    runnable,
                    runnable, runnable, click, null);
        } else {
            CallbackDispatcher.notifyFailure(this.callback, ConfError.fromError(code, reason).withDetail(reason));
        }
    }

    /**
     * Reports a failure that carries no ConfError; it is used for the overuse dialog's non-retry
     * actions.
     */
    public static void notifyFailureWithoutError(DDCallback callback) {
        CallbackDispatcher.notifyFailure(callback, null);
    }
}
