package unnamed;

/** Layouts of the conference screens. */
public final class LayoutIds2 {
    private LayoutIds2() {
    }

    public static final int tele_ui_door_guard_control_bar = R.layout.tele_ui_door_guard_control_bar;

    // asr entry
    public static final int layout_conf_running_asr_tips = R.layout.layout_conf_running_asr_tips;

    // create page
    public static final int fragment_tele_video_conf_create_v3 = R.layout.fragment_tele_video_conf_create_v3;

    // running top float
    public static final int teleconf_fragment_mozi_video_conf_float_top_v2 = R.layout.teleconf_fragment_mozi_video_conf_float_top_v2;
}
