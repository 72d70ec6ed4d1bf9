/*
 * Retry action for the room-code overuse dialog. Running it resends the original join with overuse
 * set to true and the original source. The dialog's map becomes the booking attributes, and the
 * result goes to the original callback. The no-argument run passes a null map.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.android.teleconf.mozi.dialog.DialogParamsClickRunnable;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.Map;

public class RoomCodeRetryClick implements DialogParamsClickRunnable {
    private static transient ISurgeon $surgeonFlag;
    /**
     * The callback whose stored request, source and caller callback are resent.
     */
    public final RoomCodeJoinCallback owner;

    public RoomCodeRetryClick(RoomCodeJoinCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1440970480")) {
            surgeon.surgeon$dispatch("1440970480", new Object[]{this});
            return;
        }
        runWithParams(null);
    }

    @Override
    public void runWithParams(@Nullable Map<String, String> map) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1932191903")) {
            surgeon.surgeon$dispatch("-1932191903", new Object[]{this, map});
            return;
        }
        MoziConfMgr.getConfInfoByRoomCodeWithAttributes(owner.request, true, owner.source, map, owner.callback);
    }
}
