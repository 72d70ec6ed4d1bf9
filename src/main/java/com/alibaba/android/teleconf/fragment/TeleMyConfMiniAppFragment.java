package com.alibaba.android.teleconf.fragment;


import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment;

import unnamed.R;

/**
 * The "my conferences" page embedded when the main module is off.
 */
public class TeleMyConfMiniAppFragment extends BaseTeleEmbeddedFragment {

    @Override
    public int getLayoutId() {
        return R.layout.tele_conf_embedded_page;
    }
}
