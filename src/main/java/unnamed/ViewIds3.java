package unnamed;

/** View ids the conference screens look up. */
public final class ViewIds3 {
    private ViewIds3() {
    }

    public static final int tv_title = R.id.tv_title;
    public static final int conf_door_guard_accept_guest = R.id.conf_door_guard_accept_guest;

    // part 11 (asr entry)
    public static final int text_agent_asr = R.id.text_agent_asr;
    public static final int switch_agent_asr = R.id.switch_agent_asr;
    public static final int asr_icon_view = R.id.asr_icon_view;
    public static final int asr_lottie_view = R.id.asr_lottie_view;
}
