/*
 * Keeps a conference session alive by sending heartbeat RPCs on a background schedule, one beat at
 * a time. Each beat schedules the next only after sending its request, and only while the
 * heartbeat is still activated. setActivated starts or stops this chain and cancels any pending
 * beat first. The period and push version live in volatile fields, so any thread can change them
 * and the next beat picks them up. Beat failures are only logged, and the answer never stops the
 * chain.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.session.IHeartBeat;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatResultModel;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Beats through the session's RPC service every period while activated (10 s until the server tells). */
public class HeartBeatImpl implements IHeartBeat {
    protected final IConfSession session;
    /**
     * Sent as-is in every beat.
     */
    protected volatile int localPushVersion;
    protected volatile int periodMillis = 10000;
    protected volatile int keepAliveMillis;
    /**
     * The pending beat, guarded by this. Null means deactivated, and beat() checks it to decide
     * whether to schedule another.
     */
    private ScheduledFuture<?> task;

    public HeartBeatImpl(IConfSession session) {
        this.session = session;
    }

    @Override
    public synchronized void setActivated(boolean activated) {
        // Cancel without interrupting, so a beat already running is not cut off. Activating while
        // already active restarts the wait from zero.
        if (task != null) {
            task.cancel(false);
            task = null;
        }
        if (activated) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        // The delay has a 1000 ms floor, so a 500 ms period still waits 1 s. The period is read
        // here, so a new period applies from the next scheduling.
        task = BackgroundExecutor.schedule(this::beat, Math.max(periodMillis, 1000), TimeUnit.MILLISECONDS);
    }

    protected void beat() {
        // This returns before rescheduling, so with no RPC service the chain ends until
        // setActivated(true) is called again.
        IConfRpcService rpc = session.getConfRpcService();
        if (rpc == null) {
            return;
        }
        MoziHeartbeatModel model = new MoziHeartbeatModel();
        model.conferenceId = session.getConfId();
        model.participantId = session.getSessionId();
        model.localPushVersion = localPushVersion;
        // This call is asynchronous. The next beat is scheduled right after sending, not after the
        // answer.
        rpc.heartbeat(model, new RequestCallback<MoziHeartbeatResultModel>() {
            @Override
            public void onLoadSuccess(MoziHeartbeatResultModel result) {
            }

            @Override
            public void onException(String code, String reason, Throwable t) {
                DDLog.warn("HeartBeatImpl", "heartbeat failed " + ConfError.format(code, reason));
            }
        });
        // If task is null here, setActivated(false) ran during this beat, so no further beat is
        // scheduled.
        synchronized (this) {
            if (task != null) {
                scheduleNext();
            }
        }
    }

    @Override
    public void setLocalPushVersion(int version) {
        this.localPushVersion = version;
    }

    @Override
    public void setHeartBeatPeriod(int periodMillis) {
        // A zero or negative period is ignored and the previous value stays.
        if (periodMillis > 0) {
            this.periodMillis = periodMillis;
        }
    }

    @Override
    public void setHeartBeatKeepAliveTime(int keepAliveMillis) {
        this.keepAliveMillis = keepAliveMillis;
    }
}
