/*
 * Shows one JSON text in a TextView. setJsonText stores the text, and show draws it from both
 * setJsonText and onViewCreated, so the later of the two draws it.
 */
package com.alibaba.android.dingtalkbase.net.dev.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.rimet.R;
import com.alibaba.fastjson.JSON;

/**
 * Shows one JSON text, indented when it parses. Text set before the view exists is shown once it
 * is made.
 */
public class RpcDetailJsonFragment extends DingtalkBaseFragment {
    public String jsonText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rpc_dev_json;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        show();
    }

    public void setJsonText(String json) {
        jsonText = json;
        show();
    }

    public void show() {
        // Skipped until the root view exists; onViewCreated then draws the stored text.
        if (mRootView == null) {
            return;
        }
        ((TextView) mRootView.findViewById(R.id.json_text)).setText(format(jsonText));
    }

    /**
     * Pretty-prints by parsing and re-serialising with fastjson. Null gives an empty string, and
     * text whose parse throws a RuntimeException comes back unchanged.
     */
    public static String format(String json) {
        if (json == null) {
            return "";
        }
        try {
            return JSON.toJSONString(JSON.parse(json), true);
        } catch (RuntimeException e) {
            return json;
        }
    }
}
