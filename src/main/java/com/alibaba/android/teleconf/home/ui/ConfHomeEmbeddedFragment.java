package com.alibaba.android.teleconf.home.ui;


import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment;

import unnamed.R;

/**
 * The conference home embedded in the main screen's tab.
 */
public class ConfHomeEmbeddedFragment extends BaseTeleEmbeddedFragment {

    @Override
    public int getLayoutId() {
        return R.layout.tele_conf_embedded_page;
    }
}
