package com.dingtalk.nest;

/**
 * The UI kit's colours, as the app's resources define them.
 */
public final class R {

    public static final class color {
        public static final int ui_common_fg_z1_color = com.alibaba.android.rimet.R.color.ui_common_fg_z1_color;
        public static final int ui_common_level1_base_color = com.alibaba.android.rimet.R.color.ui_common_level1_base_color;
        public static final int ui_common_white1_color = com.alibaba.android.rimet.R.color.ui_common_white1_color;
        public static final int ui_common_white4_color = com.alibaba.android.rimet.R.color.ui_common_white4_color;
        public static final int ui_common_black1_color = com.alibaba.android.rimet.R.color.ui_common_black1_color;
        public static final int ui_common_black4_color = com.alibaba.android.rimet.R.color.ui_common_black4_color;
    }
}
