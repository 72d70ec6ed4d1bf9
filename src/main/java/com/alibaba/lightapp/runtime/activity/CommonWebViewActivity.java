package com.alibaba.lightapp.runtime.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.lightapp.runtime.IRuntimeEntry;

/** The common web page: shows the URL of its intent's data in a runtime entry, under the "title" extra. */
public class CommonWebViewActivity extends WebViewBaseActivity {
    public IRuntimeEntry runtimeEntry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getDataString();
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        String title = getIntent().getStringExtra("title");
        if (mActionBar != null && !TextUtils.isEmpty(title)) {
            mActionBar.setTitle(title);
        }
        runtimeEntry = LightAppRuntimeReverseInterface.getInterfaceImpl().createRuntimeEntry(this);
        setContentView(runtimeEntry.getView());
        runtimeEntry.handleCreate();
        runtimeEntry.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (runtimeEntry != null) {
            runtimeEntry.handleResume();
        }
    }

    @Override
    public void onPause() {
        if (runtimeEntry != null) {
            runtimeEntry.handlePause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (runtimeEntry != null) {
            runtimeEntry.handleDestroy();
            runtimeEntry = null;
        }
        super.onDestroy();
    }
}
