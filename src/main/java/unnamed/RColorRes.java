package unnamed;

import com.alibaba.android.rimet.R;

public final class RColorRes {
    public static final int ui_common_white1_color = R.color.ui_common_white1_color;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
}
