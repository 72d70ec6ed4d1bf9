package unnamed;

/**
 * How a conference found by a lookup is to be joined.
 */
public class JoinParams {
    public boolean skipPreJoin;
    public boolean skipCheckMultiClient;
    public boolean needWaitingRoom;
    public String continuityVendor;
    // plugin: join by code
    /** The conference code the user entered or scanned. */
    public String code;
    /** Where the join came from (e.g. "dingPassword"). */
    public String source;
    /** Joins by the conference id alone, with no pre-join page. */
    public boolean directJoin;
    /** Told how the join ended. */
    public com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener extra;
}
