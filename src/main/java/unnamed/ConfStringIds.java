/*
 * Maps three cloud-recording messages to their R.string ids, copied when the class loads. The 1v1
 * reminder is a separate entry that callers choose for themselves.
 */
package unnamed;

/**
 * Strings of the conference's own messages, defined in res/values/conference_sdk.xml.
 */
public final class ConfStringIds {
    private ConfStringIds() {
    }

    public static final int dt_conf_cloud_record_end_tip = R.string.dt_conf_cloud_record_end_tip;
    public static final int dt_conf_cloud_record_stop_remind = R.string.dt_conf_cloud_record_stop_remind;
    public static final int dt_conf_cloud_record_stop_remind_1v1 = R.string.dt_conf_cloud_record_stop_remind_1v1;
}
