/*
 * Shows the summary of one logged RPC call as four text lines: api key, time, result code and cost
 * in ms. The detail may be bound before or after the view exists, because both bindDetail and
 * onViewCreated call show. show draws only once both the root view and the detail are present.
 */
package com.alibaba.android.dingtalkbase.net.dev.view;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.dingtalkbase.net.dev.model.NetRpcDetailDO;
import com.alibaba.android.rimet.R;

/**
 * The summary of one RPC call: api, time, result code and duration.
 */
public class RpcDetailInfoFragment extends DingtalkBaseFragment {
    public NetRpcDetailDO detail;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rpc_dev_json;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        show();
    }

    public void bindDetail(NetRpcDetailDO detail) {
        this.detail = detail;
        show();
    }

    public void show() {
        // Before the view exists, or while there is no detail, nothing is drawn; whichever of
        // bindDetail and onViewCreated comes later does the drawing.
        if (mRootView == null || detail == null) {
            return;
        }
        ((TextView) mRootView.findViewById(R.id.json_text)).setText("api: " + detail.getKey()
                + "\ntime: " + DateFormat.format("yyyy-MM-dd HH:mm:ss", detail.time)
                + "\ncode: " + detail.code
                + "\ncost: " + detail.cost + " ms");
    }
}
