/*
 * Exposes the R.string ids for the meeting and VoIP ringtone rows, each as a title id plus a
 * matching detail id, read when the class first loads.
 */
package unnamed;

/**
 * Titles and details of the ringtone settings rows.
 */
public final class ConfStrings {
    private ConfStrings() {
    }

    public static final int dt_conf_ringtone_meeting = R.string.dt_conf_ringtone_meeting;
    public static final int dt_conf_ringtone_meeting_detail = R.string.dt_conf_ringtone_meeting_detail;
    public static final int dt_conf_ringtone_voip = R.string.dt_conf_ringtone_voip;
    public static final int dt_conf_ringtone_voip_detail = R.string.dt_conf_ringtone_voip_detail;
}
