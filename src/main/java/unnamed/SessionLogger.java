package unnamed;

import com.alibaba.android.mozisdk.utils.DDLog;

/** Logs a session's calls under its tag: log and record as info, trace only while tracing is on. */
public class SessionLogger {
    private final String tag;
    private final boolean tracing;

    public SessionLogger(String tag, boolean tracing) {
        this.tag = tag;
        this.tracing = tracing;
    }

    public void log(String call) {
        DDLog.info(tag, "call " + call);
    }

    public void record(String call) {
        DDLog.info(tag, "record " + call);
    }

    public void trace(String call) {
        if (tracing) {
            DDLog.debug(tag, "trace " + call);
        }
    }
}
