/*
 * Handles the reply to a room-code join request. A valid reply is converted to a conference info
 * object and saved through ConfInfoHelper. It then goes to the caller's callback with its result
 * code and cause. Errors are reported to the callback, except code 55003, which shows an overuse
 * dialog first. That dialog's retry resends the join through RoomCodeRetryClick with overuse set.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;

public class RoomCodeJoinCallback extends RequestCallback<MoziGetJoinInfoResultModel>{
    private static transient ISurgeon $surgeonFlag;
    /**
     * These fields are public so RoomCodeRetryClick can resend the same request, source and
     * callback.
     */
    public final Callback callback;
    public final JoinByRoomRequest request;
    public final String source;

    public RoomCodeJoinCallback(Callback callback, JoinByRoomRequest request, String source) {
        super();
        this.callback = callback;
        this.request = request;
        this.source = source;
    }

    @Override
    public void onLoadSuccess(MoziGetJoinInfoResultModel model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1621399807")) {
            surgeon.surgeon$dispatch("1621399807", new Object[]{this, model});
            return;
        }
        MoziConfInfoObject object;
        // A missing reply or code fails with an empty error code.
        if (model == null || model.code == null) {
            DDLog.error("MoziConfMgrImpl", "getConfInfoWithRoomCode invalid result");
            CallbackUtils.onException(this.callback, "", "getConfInfoWithRoomCode invalid result");
            return ;
        }

        if (ConfFeatureFlags.isConfPasswordEnabled()) {
            object = ConfInfoConverter.fromJoinInfoResult(model);
        } else {
            object = ConfInfoConverter.fromConfInfo(model.confInfo);
        }
        // Unlike getConfInfoDetail, a null converted object is reported as a failure here rather
        // than as success with null.
        if (object == null) {
            DDLog.error("MoziConfMgrImpl", "getConfInfoWithRoomCode invalid confInfo");
            CallbackUtils.onException(this.callback, "", "getConfInfoWithRoomCode invalid confInfo");
            return ;
        }

        if (model.confInfo != null) {
            ConfInfoHelper.saveConfInfo(model.confInfo);
        }

        ConfInfoHelper.saveConfInfoCache(ConfInfoCache.from(model));

        object.resultCode = model.code;
        object.resultCause = model.cause;
        CallbackUtils.onSuccess(this.callback, object);
    }

    @Override
    public void onException(String code, String reason, Throwable exception) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "185291940")) {
            surgeon.surgeon$dispatch("185291940", new Object[]{this, code, reason, exception});
            return;
        }
        // Code 50413 replaces the server's reason with a timeout message from the string
        // resources.
        if (code != null && String.valueOf(50413).equals(code)) {
            reason = DensityUtil.getString(RingtoneStringIds.dt_error_lwp_timeout);
        }
        // A separate local is needed because the anonymous Runnable can capture only effectively
        // final variables, and reason may have been reassigned.
        String errorReason = reason;

        // The runnable reports the failure with the original code. For codes other than 55003 it
        // runs at once; for 55003 it fills three of the dialog's action slots.
        Runnable runnable = new Runnable() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void run() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1046542353")) {
                    surgeon.surgeon$dispatch("-1046542353", new Object[]{this});
                    return;
                }
                CallbackUtils.onException(callback, code, errorReason);
            }
        };

        if (!"55003".equals(code)) {
            runnable.run();
            return;
        }
        // 55003：弹窗提示，确认后以 overuse 重试
        RoomCodeRetryClick onRetryClick = new RoomCodeRetryClick(this);
        ConfActivator.showOveruseDialogWithRetry(ActivityTracker.getCurrentActivity(), ConfError.fromError(code, reason).withDetail(reason), runnable, runnable, runnable, onRetryClick, null);
    }
}
