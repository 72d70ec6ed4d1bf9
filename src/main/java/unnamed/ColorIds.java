/*
 * Copies ids from the generated R.color table into static int constants, so callers can name
 * colours through this class. Each field holds the same id as its R.color counterpart and is set
 * when the class loads. The constructor is private, so the class is never instantiated, and the
 * line comments group the fields by the screen that reads them.
 */
package unnamed;

/**
 * ColorIds: resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class ColorIds {
    private ColorIds() {
    }

    /**
     * These values are resource ids, not ARGB colours. Resolve them through the resources, for
     * example with the Int.getColor extension, before painting with them.
     */
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;

    public static final int ui_theme_primary1_color = R.color.ui_theme_primary1_color;
    public static final int ui_common_green1_color = R.color.ui_common_green1_color;
    public static final int flash_newer_guider_bg_color = R.color.flash_newer_guider_bg_color;

    public static final int final_common_level2_base_color = R.color.final_common_level2_base_color;

    public static final int flash_ai_gradient_start_color = R.color.flash_ai_gradient_start_color;
    public static final int flash_ai_gradient_center_color = R.color.flash_ai_gradient_center_color;
    public static final int flash_ai_gradient_end_color = R.color.flash_ai_gradient_end_color;

    public static final int flash_detail_audio_player_play_color = R.color.flash_detail_audio_player_play_color;

    public static final int ui_common_white1_color = R.color.ui_common_white1_color;
    // detail page
    public static final int ui_common_level3_base_color = R.color.ui_common_level3_base_color;

    // flash home
    public static final int ui_common_bg_z1_color = R.color.ui_common_bg_z1_color;
    /**
     * ui_common_blue1_color has the same id here as in ColorRes, ColorRes1, ColorRes2 and
     * ColorResources, so any of these classes gives the same colour.
     */
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;

    // detail page fragments
    public static final int ui_common_white2_color = R.color.ui_common_white2_color;

    // member list
    public static final int ui_common_level4_base_color = R.color.ui_common_level4_base_color;
    // audio recording
    public static final int flash_record_voice_wave_color = R.color.flash_record_voice_wave_color;
    public static final int flash_note_icon_btn_selector = R.color.flash_note_icon_btn_selector;
    // share to chat
    public static final int ui_common_fg_color = R.color.ui_common_fg_color;
    // share panel
    public static final int ui_common_blue2_color = R.color.ui_common_blue2_color;
}
