package unnamed;

import com.alibaba.android.rimet.R;

public final class RCommonRes {
    public static final int ding_icons_SmallArrowDown_L_outlined = R.string.ding_icons_SmallArrowDown_L_outlined;
    public static final int dt_im_richtext_voiceover_text_format_cancel = R.string.dt_im_richtext_voiceover_text_format_cancel;
}
