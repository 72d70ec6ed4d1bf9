/*
 * Shows one recorded push message as JSON. onCreate attaches a single JSON fragment to the root
 * view, and then initData reads the "data" extra and passes the message's JSON string to that
 * fragment. The fragment must be created before initData runs, because initData writes into it. If
 * the extra is missing or has the wrong type, the screen closes.
 */
package com.alibaba.android.dingtalkbase.net.dev.activity;

import android.os.Bundle;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.net.dev.model.NetPushDetailDO;
import com.alibaba.android.dingtalkbase.net.dev.view.RpcDetailJsonFragment;

import unnamed.FragmentHelper;
import unnamed.RIdRes;
import unnamed.RLayoutRes;

public class PushDevDetailActivity extends DingtalkBaseActivity {
    public RpcDetailJsonFragment jsonFragment;

    public NetPushDetailDO pushDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RLayoutRes.activity_push_dev_detail);
        FragmentHelper helper = new FragmentHelper(PushDevDetailActivity.this, RIdRes.root_view);
        jsonFragment = new RpcDetailJsonFragment();
        helper.addFragment(RpcDetailJsonFragment.class.getSimpleName(), jsonFragment);
        initData();
    }

    public final void initData() {
        Bundle bundle = getIntent().getExtras();
        // The instanceof check rejects both a null and a wrongly typed extra, which leaves
        // pushDetail null.
        if (null != bundle && bundle.get("data") instanceof NetPushDetailDO) {
            pushDetail = (NetPushDetailDO) bundle.get("data");
        }
        if (null == pushDetail) {
            finish();
            return;
        }
        String key = pushDetail.getKey();
        // A null key would otherwise give the title bar null, so it is replaced by an empty title.
        setTitle(null == key ? "" : key);
        if (null != jsonFragment) {
            jsonFragment.setJsonText(pushDetail.objectJsonStr);
        }
    }
}
