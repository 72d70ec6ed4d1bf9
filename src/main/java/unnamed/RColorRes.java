/*
 * Mirrors a set of the app's color resource ids as constants of this class, so code can take them
 * from here instead of from the R class. Each value is read from R when this class is initialised.
 */
package unnamed;

import com.alibaba.android.rimet.R;

public final class RColorRes {
    /**
     * Base levels 1, 2 and 4 are mirrored in this class; there is no level 3 id.
     */
    public static final int ui_common_white1_color = R.color.ui_common_white1_color;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    /**
     * The four voice mix wave ids run first to fourth over these four lines.
     */
    public static final int voice_mix_wave_first_color = R.color.voice_mix_wave_first_color;
    public static final int voice_mix_wave_second_color = R.color.voice_mix_wave_second_color;
    public static final int voice_mix_wave_third_color = R.color.voice_mix_wave_third_color;
    public static final int voice_mix_wave_fourth_color = R.color.voice_mix_wave_fourth_color;
    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
    public static final int ui_common_red1_color = R.color.ui_common_red1_color;
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
    public static final int ui_common_level4_base_color = R.color.ui_common_level4_base_color;
    // rich input default view
    public static final int input_icon_text_color_normal = R.color.input_icon_text_color_normal;
    /**
     * The pressed and disabled states pair with the normal input icon text color just above.
     */
    public static final int input_icon_text_color_pressed = R.color.input_icon_text_color_pressed;
    public static final int input_icon_text_color_disable = R.color.input_icon_text_color_disable;
    public static final int ui_common_line_light_color = R.color.ui_common_line_light_color;
    // rich input panel
    public static final int dt_rich_input_full_panel_half_transparent = R.color.dt_rich_input_full_panel_half_transparent;
    // rich input panel
    // rich input panel
    // rich input panel
}
