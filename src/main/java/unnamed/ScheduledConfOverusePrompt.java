/*
 * Retry action for the scheduled-join overuse dialog. It changes the original
 * JoinScheduleConfRequest in place, replacing its booking attributes with the dialog's map, which
 * is null when called through run. It also sets forceCreateWhenOveruse, then calls
 * MoziConfMgr.joinScheduledConf again with the original callback.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.android.mozisdk.request.JoinScheduleConfRequest;
import com.alibaba.android.teleconf.mozi.dialog.DialogParamsClickRunnable;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.Map;

public class ScheduledConfOverusePrompt implements DialogParamsClickRunnable {
    private static transient ISurgeon $surgeonFlag;
    public final ScheduleConfCallback owner;
    public ScheduledConfOverusePrompt(ScheduleConfCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1747606931")) {
            surgeon.surgeon$dispatch("-1747606931", new Object[]{this});
            return;
        }
        runWithParams(null);
    }

    @Override
    public void runWithParams(@Nullable Map<String, String> map) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1731650180")) {
            surgeon.surgeon$dispatch("1731650180", new Object[]{this, map});
            return;
        }
        JoinScheduleConfRequest scheduleRequest = owner.request;
        // The request object is shared with the first attempt, so these writes are seen by
        // anything else holding it, and a null map clears earlier attributes.
        scheduleRequest.bookAttributes = map;
        scheduleRequest.forceCreateWhenOveruse = true;
        MoziConfMgr.joinScheduledConf(scheduleRequest, owner.callback);
    }
}
