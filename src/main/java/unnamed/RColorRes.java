package unnamed;

import com.alibaba.android.rimet.R;

public final class RColorRes {
    public static final int ui_common_white1_color = R.color.ui_common_white1_color;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int voice_mix_wave_first_color = R.color.voice_mix_wave_first_color;
    public static final int voice_mix_wave_second_color = R.color.voice_mix_wave_second_color;
    public static final int voice_mix_wave_third_color = R.color.voice_mix_wave_third_color;
    public static final int voice_mix_wave_fourth_color = R.color.voice_mix_wave_fourth_color;
}
