package com.alibaba.android.dingtalk.live.widget;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The playback speeds of a replay; those with showInDialog are offered in the speed menu. */
public class RecordRateFrame {

    public static class Rate {
        public static final Rate rate_0_5 = new Rate(0.5f, true);
        public static final Rate rate_1_0 = new Rate(1.0f, true);
        public static final Rate rate_1_25 = new Rate(1.25f, true);
        public static final Rate rate_1_5 = new Rate(1.5f, true);
        public static final Rate rate_2_0 = new Rate(2.0f, true);
        public static final Rate rate_3_0 = new Rate(3.0f, false);

        public final float rate;
        public final boolean showInDialog;

        public Rate(float rate, boolean showInDialog) {
            this.rate = rate;
            this.showInDialog = showInDialog;
        }
    }

    public static final List<Rate> RATES = Collections.unmodifiableList(Arrays.asList(
            Rate.rate_0_5, Rate.rate_1_0, Rate.rate_1_25, Rate.rate_1_5, Rate.rate_2_0, Rate.rate_3_0));

    /** The same list, under the name the speed menu reads. */
    public static final List<Rate> MENU_RATES = RATES;
}
