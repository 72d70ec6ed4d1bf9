package unnamed;

import com.alibaba.android.mozisdk.utils.DDLog;

import owt.conference.PCChannelGuard;

/** Logs each media channel the guard refuses for being over the engine's limit. */
public class ChannelGuardListener implements PCChannelGuard.Listener {
    @Override
    public void onExceed(int openCount, int maxCount) {
        DDLog.important("ChannelGuard", "channel refused, open " + openCount + ", max " + maxCount);
    }
}
