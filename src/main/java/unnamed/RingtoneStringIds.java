/*
 * Gathers string resource ids as int constants in one class, each equal to the R.string field of
 * the same name. The fields are grouped under headings by the screen part that reads them. It
 * holds no text: a caller resolves an id through the Android resources to get the string in the
 * current locale. Because each field reads an R.string field, deleting that resource or
 * misspelling its name stops the build.
 */
package unnamed;


/**
 * Strings of the conference screens, defined in res/values/shared.xml. Each part adds the ones its
 * callers read.
 */
public final class RingtoneStringIds {
    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private RingtoneStringIds() {
    }

    /**
     * Each value is the same int as its R.string namesake. An id from here and one from R can be
     * used in place of each other in any call that takes a string resource id.
     */
    public static final int dt_error_lwp_timeout = R.string.dt_error_lwp_timeout;
    public static final int dt_mozi_get_conf_info_by_room_code_fail = R.string.dt_mozi_get_conf_info_by_room_code_fail;
    public static final int dt_mozi_conf_join_failed_ended = R.string.dt_mozi_conf_join_failed_ended;
    public static final int dt_conf_video_member_status_join_failed = R.string.dt_conf_video_member_status_join_failed;

    // multi-device join
    public static final int dt_common_cancel = R.string.dt_common_cancel;
    /**
     * The class keeps ids only. Format arguments a string may take are not recorded here, so check
     * the resource before passing arguments to getString.
     */
    public static final int dt_conf_multi_client_multi_device_join_confirm = R.string.dt_conf_multi_client_multi_device_join_confirm;
    public static final int dt_conf_multi_client_reach_multi_device_limit = R.string.dt_conf_multi_client_reach_multi_device_limit;
    public static final int dt_conf_multi_client_switch_device_join_confirm = R.string.dt_conf_multi_client_switch_device_join_confirm;
    public static final int dt_conf_multi_client_upgrade_multi_device_join = R.string.dt_conf_multi_client_upgrade_multi_device_join;
    public static final int dt_mozi_rejoin_change_device_alert_change_action = R.string.dt_mozi_rejoin_change_device_alert_change_action;
    public static final int dt_mozi_rejoin_change_device_alert_title = R.string.dt_mozi_rejoin_change_device_alert_title;

    // conference navigation
    public static final int conf_txt_join_video_conf_fail = R.string.conf_txt_join_video_conf_fail;
    /**
     * The headings only sort the fields. Every field is public, so callers outside a group's
     * screen part may read it too.
     */
    public static final int conf_txt_video_starting_conf = R.string.conf_txt_video_starting_conf;
    public static final int dt_common_i_know = R.string.dt_common_i_know;
    public static final int dt_conf_talk_remote_version_not_supported = R.string.dt_conf_talk_remote_version_not_supported;
    public static final int dt_flash_minutes_recording_please_waiting = R.string.dt_flash_minutes_recording_please_waiting;
    public static final int dt_group_audio_conf_forbidden_tips = R.string.dt_group_audio_conf_forbidden_tips;
    public static final int dt_group_video_conf_forbidden_tips = R.string.dt_group_video_conf_forbidden_tips;
    public static final int dt_mozi_make_call_failed_tips = R.string.dt_mozi_make_call_failed_tips;
    public static final int dt_conf_internal_conf_error_tips = R.string.dt_conf_internal_conf_error_tips;

    // pre-join, transcription permission
    public static final int dt_conf_pre_join_enter_room_code = R.string.dt_conf_pre_join_enter_room_code;
    /**
     * Adding a string for a caller means adding a field here that reads its R.string id. The
     * resource itself must exist, or the build fails.
     */
    public static final int dt_conf_ai_transcribe_open_by_participant = R.string.dt_conf_ai_transcribe_open_by_participant;
    public static final int dt_conf_ai_transcribe_open_tips_participant = R.string.dt_conf_ai_transcribe_open_tips_participant;
    public static final int dt_conf_ai_transcribe_started_by_org = R.string.dt_conf_ai_transcribe_started_by_org;
    public static final int dt_conf_ai_transcribe_turned_off = R.string.dt_conf_ai_transcribe_turned_off;
    public static final int dt_conf_ai_transcribe_turned_off_tips = R.string.dt_conf_ai_transcribe_turned_off_tips;
    public static final int dt_conf_ai_transcribe_turned_on = R.string.dt_conf_ai_transcribe_turned_on;
    public static final int dt_conf_ai_transcribe_turned_on_tips = R.string.dt_conf_ai_transcribe_turned_on_tips;
    public static final int dt_conf_apply_open_asr_accept = R.string.dt_conf_apply_open_asr_accept;
    public static final int dt_conf_apply_open_asr_reject = R.string.dt_conf_apply_open_asr_reject;
    public static final int dt_conf_apply_start_asr_title = R.string.dt_conf_apply_start_asr_title;
    public static final int dt_conf_cloud_record_host_requested_no_further_request = R.string.dt_conf_cloud_record_host_requested_no_further_request;
    public static final int dt_conf_host_agree_open_asr_tips = R.string.dt_conf_host_agree_open_asr_tips;
    public static final int dt_conf_host_reject_open_asr_tips = R.string.dt_conf_host_reject_open_asr_tips;
    public static final int dt_mail_more_contact = R.string.dt_mail_more_contact;

    // door guard
    public static final int dt_conf_door_guard_toast_accept_unbinded = R.string.dt_conf_door_guard_toast_accept_unbinded;
    public static final int dt_conf_door_guard_toast_accept_binded_network_error = R.string.dt_conf_door_guard_toast_accept_binded_network_error;

    // asr entry
    public static final int dt_conf_ai_auto_asr_btn_title = R.string.dt_conf_ai_auto_asr_btn_title;
    /**
     * Fields are static final and set when the class is loaded, from the ids the resource build
     * assigns. No value is written out by hand.
     */
    public static final int dt_conf_ai_transcribe = R.string.dt_conf_ai_transcribe;
    public static final int dt_conf_asr_summary_tips_send_to_v2 = R.string.dt_conf_asr_summary_tips_send_to_v2;
    public static final int dt_conf_ai_transcribe_tips_has_summary_prefix = R.string.dt_conf_ai_transcribe_tips_has_summary_prefix;
    public static final int dt_conf_ai_transcribe_tips_has_summary_suffix = R.string.dt_conf_ai_transcribe_tips_has_summary_suffix;
    public static final int dt_conf_initiator = R.string.dt_conf_initiator;
    public static final int dt_conf_asr_send_to_all_member = R.string.dt_conf_asr_send_to_all_member;
    public static final int conf_txt_you_flag = R.string.conf_txt_you_flag;
    public static final int dt_conf_ai_agent_receiver_type_changed = R.string.dt_conf_ai_agent_receiver_type_changed;

    // create page
    public static final int dt_calendar_input_empty = R.string.dt_calendar_input_empty;
}
