package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** The heartbeat of a large conference: the same beats, but never more often than every 30 s (members' states are fetched, not pushed). */
public class LargeConfHeartBeat extends HeartBeatImpl {
    public LargeConfHeartBeat(IConfSession session) {
        super(session);
        this.periodMillis = 30000;
    }

    @Override
    public void setHeartBeatPeriod(int periodMillis) {
        super.setHeartBeatPeriod(Math.max(periodMillis, 30000));
    }
}
