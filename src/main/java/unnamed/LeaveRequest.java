package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;

/** Leaving a conference: the end code, why in words, and the member made host in one's place (may be null). */
public class LeaveRequest {
    public final int code;
    public final String reason;
    public ConfMember assignedHost;

    public LeaveRequest(int code) {
        this(code, null);
    }

    public LeaveRequest(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}
