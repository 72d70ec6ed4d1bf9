/*
 * Collects the integer view ids of several conference layouts as static constants, each copied
 * from the R.id value of the same name. The groups cover the title, the speech-recognition entry,
 * the create page and the running top float. Callers read these fields instead of R.id, so every
 * id reaches them through this one class.
 */
package unnamed;

/** View ids the conference screens look up. */
public final class ViewIds3 {
    /**
     * Private and empty, so the class only serves its static fields.
     */
    private ViewIds3() {
    }

    /**
     * Each value is read from R.id when the class is initialised, so removing or renaming an id in
     * the layouts stops this line from compiling.
     */
    public static final int tv_title = R.id.tv_title;
    public static final int conf_door_guard_accept_guest = R.id.conf_door_guard_accept_guest;

    // asr entry
    public static final int text_agent_asr = R.id.text_agent_asr;
    public static final int switch_agent_asr = R.id.switch_agent_asr;
    public static final int asr_icon_view = R.id.asr_icon_view;
    public static final int asr_lottie_view = R.id.asr_lottie_view;

    // create page
    public static final int create_conf_bottom_layout = R.id.create_conf_bottom_layout;
    public static final int create_conf_media_control_host = R.id.create_conf_media_control_host;
    public static final int create_conf_preview_host = R.id.create_conf_preview_host;
    public static final int create_conf_avatar = R.id.create_conf_avatar;
    public static final int create_conf_add_member_host = R.id.create_conf_add_member_host;
    public static final int btn_close = R.id.btn_close;
    public static final int btn_more = R.id.btn_more;
    public static final int create_conf_start_btn = R.id.create_conf_start_btn;
    public static final int auto_invite_layout = R.id.auto_invite_layout;
    public static final int create_conf_title_host = R.id.create_conf_title_host;
    public static final int create_conf_beautify_host = R.id.create_conf_beautify_host;
    public static final int create_conf_mic_host = R.id.create_conf_mic_host;
    public static final int create_conf_camera_host = R.id.create_conf_camera_host;
    public static final int create_conf_audio_device_host = R.id.create_conf_audio_device_host;

    // running top float
    public static final int vg_switch_camera_container = R.id.vg_switch_camera_container;
    public static final int agent_asr_layout = R.id.agent_asr_layout;
    public static final int iv_chat_state = R.id.iv_chat_state;
    public static final int layout_recording = R.id.layout_recording;
    public static final int conf_float_top_root = R.id.conf_float_top_root;
    /**
     * R.id values are per name, not per layout, so any layout declaring an id called barrier
     * matches this constant.
     */
    public static final int barrier = R.id.barrier;
    public static final int conf_calling_notice_left_container = R.id.conf_calling_notice_left_container;
    public static final int conf_calling_notice_right_container = R.id.conf_calling_notice_right_container;
    public static final int layout_conf_live_record_container = R.id.layout_conf_live_record_container;
}
