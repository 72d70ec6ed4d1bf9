package unnamed;

import com.alibaba.android.rimet.R;

public final class RStringRes {
    public static final int ding_icons_Voice_L_filled = R.string.ding_icons_Voice_L_filled;
    public static final int ding_icons_Voice_L_outlined = R.string.ding_icons_Voice_L_outlined;
}
