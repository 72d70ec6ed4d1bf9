package unnamed;

import com.alibaba.android.mozisdk.utils.DDLog;

/**
 * Reports a state the conference should not reach (a call made out of order) to the log.
 */
public final class IssueReporter {
    private IssueReporter() {
    }

    public static void report(String issue) {
        DDLog.e("IssueReporter", "issue: " + issue);
    }
}
