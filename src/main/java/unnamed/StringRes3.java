/*
 * Holds five R.string ids for the conference home list as static final ints, and its private
 * constructor keeps the class static-only; sure equals StringRes.sure and StringRes5.sure.
 */
package unnamed;

/** Strings of the conference home list. */
public final class StringRes3 {
    public static final int delete_tele_record = R.string.delete_tele_record;
    public static final int sure = R.string.sure;
    public static final int dt_common_cancel = R.string.dt_common_cancel;
    public static final int dt_meeting_conf_ongoing = R.string.dt_meeting_conf_ongoing;
    public static final int dt_meeting_scheduled_section_label = R.string.dt_meeting_scheduled_section_label;

    private StringRes3() {
    }
}
