// Stands in for the resource class of the carrier one-key sign-in SDK (its bottom-sheet and scroll view ids).
package com.mobile.auth;

public final class R {
    public static final class id {
        public static final int design_bottom_sheet = com.alibaba.android.rimet.R.id.design_bottom_sheet;
        public static final int scrollView = com.alibaba.android.rimet.R.id.scrollView;
    }
}
