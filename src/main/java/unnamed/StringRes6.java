/*
 * Exposes string resource ids as int constants, each field copying the R.string entry of the same
 * name so callers can read ids through this class. Only ids are kept here; getting the text needs
 * a lookup such as StringResolver.getString.
 */
package unnamed;

/**
 * String ids of the recorder device module.
 */
public final class StringRes6 {
    /**
     * Field names match the R.string names exactly, so renaming or removing a string resource
     * means changing its field here too, or this class no longer compiles.
     */
    public static final int app_name = R.string.app_name;
    public static final int dt_canceled = R.string.dt_canceled;
    /**
     * Entries are kept in alphabetical order by name, which makes a duplicate or a missing id easy
     * to spot when adding one.
     */
    public static final int dt_common_cancel = R.string.dt_common_cancel;
    public static final int dt_common_confirm = R.string.dt_common_confirm;
    public static final int dt_common_error_retry_tip = R.string.dt_common_error_retry_tip;
    public static final int dt_common_fail_retry_later = R.string.dt_common_fail_retry_later;
    public static final int dt_common_file_not_exist = R.string.dt_common_file_not_exist;
    public static final int dt_common_i_know = R.string.dt_common_i_know;
    public static final int dt_common_not_found_blank_segments = R.string.dt_common_not_found_blank_segments;
    public static final int dt_common_save = R.string.dt_common_save;
    public static final int dt_common_save_as_new_file = R.string.dt_common_save_as_new_file;
    public static final int dt_common_save_success = R.string.dt_common_save_success;
    public static final int dt_dinger_ai_clip_deleted_blank_duration_tip = R.string.dt_dinger_ai_clip_deleted_blank_duration_tip;
    public static final int dt_dinger_ai_clip_guide_alert_tip = R.string.dt_dinger_ai_clip_guide_alert_tip;
    public static final int dt_dinger_arguments_wrong = R.string.dt_dinger_arguments_wrong;
    public static final int dt_dinger_base_on_selection_clip = R.string.dt_dinger_base_on_selection_clip;
    /**
     * The dt_dinger_clip_ ids form one contiguous block, so a new id with that prefix belongs
     * among these lines.
     */
    public static final int dt_dinger_clip_audio_recording_tip = R.string.dt_dinger_clip_audio_recording_tip;
    public static final int dt_dinger_clip_audio_time_limit_tip = R.string.dt_dinger_clip_audio_time_limit_tip;
    public static final int dt_dinger_clip_blank_segments_no_more = R.string.dt_dinger_clip_blank_segments_no_more;
    public static final int dt_dinger_clip_btn_ai_clip_title = R.string.dt_dinger_clip_btn_ai_clip_title;
    public static final int dt_dinger_clip_cancel = R.string.dt_dinger_clip_cancel;
    public static final int dt_dinger_clip_confirm = R.string.dt_dinger_clip_confirm;
    public static final int dt_dinger_clip_confirm_exit_title = R.string.dt_dinger_clip_confirm_exit_title;
    public static final int dt_dinger_clip_exit_alert_tip = R.string.dt_dinger_clip_exit_alert_tip;
    public static final int dt_dinger_clip_exit_title = R.string.dt_dinger_clip_exit_title;
    public static final int dt_dinger_clip_file_sync_tip = R.string.dt_dinger_clip_file_sync_tip;
    public static final int dt_dinger_clip_save_as_alert_tip = R.string.dt_dinger_clip_save_as_alert_tip;
    /**
     * Uppercase AT stays as in the resource name, since the field must match it character for
     * character.
     */
    public static final int dt_dinger_transmit_files_to_AT = R.string.dt_dinger_transmit_files_to_AT;
    public static final int dt_dinger_wifi_transfer = R.string.dt_dinger_wifi_transfer;
}
