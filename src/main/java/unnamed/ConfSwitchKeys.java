package unnamed;

/**
 * Names (string resources) of the conference switches read through BooleanSwitchReader.
 */
public final class ConfSwitchKeys {
    private ConfSwitchKeys() {
    }

    public static final int is_conf_result_page_enable = R.string.is_conf_result_page_enable;
    public static final int is_conf_inter_share_enable = R.string.is_conf_inter_share_enable;
}
