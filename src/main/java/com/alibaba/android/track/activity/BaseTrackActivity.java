package com.alibaba.android.track.activity;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.rimet.R;

/**
 * Base of the multi-task screens: closes with the page slide, and hands its toolbar to the pages
 * that add menu items.
 */
public class BaseTrackActivity extends DingtalkBaseActivity {
    public Toolbar mToolbar;

    /** Leaves the multi-task page, sliding it out. */
    public void back() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
