package com.alibaba.lightapp.runtime.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.AppContainer;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.lightapp.runtime.IRuntimeEntry;

import unnamed.TrackItem;
import unnamed.TrackStore;
import unnamed.TrackViewTypes;
import com.alibaba.lightapp.runtime.miniapp.MiniAppPage;

/**
 * The common web page: shows the URL of its intent's data in a runtime entry, under the "title"
 * extra, and keeps it among the recent tasks.
 */
public class CommonWebViewActivity extends WebViewBaseActivity {
    public IRuntimeEntry runtimeEntry;
    /** The mini app the page runs (its URL names one), null for a plain web page. */
    public AppContainer.RunningApp miniApp;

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
        String appId = MiniAppPage.appIdOf(url);
        if (appId != null) {
            miniApp = MiniAppPage.start(this, appId, runtimeEntry.getWebViewWrapper());
            if (miniApp == null) {
                finish();
                return;
            }
        }
        runtimeEntry.loadUrl(url);
        // the page is kept among the recent tasks (the multi-task page), unless it asks not to be
        if (!"true".equals(getIntent().getData().getQueryParameter("dd_hide_multi_task"))) {
            TrackStore.getInstance().add(new TrackItem(TrackViewTypes.LINK, TextUtils.isEmpty(title) ? url : title,
                    getIntent().getData().getHost(), url, System.currentTimeMillis()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (runtimeEntry != null) {
            runtimeEntry.handleResume();
        }
        if (miniApp != null) {
            miniApp.resume();
        }
    }

    @Override
    public void onPause() {
        if (miniApp != null) {
            miniApp.pause();
        }
        if (runtimeEntry != null) {
            runtimeEntry.handlePause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (miniApp != null) {
            miniApp.exit();
            miniApp = null;
        }
        if (runtimeEntry != null) {
            runtimeEntry.handleDestroy();
            runtimeEntry = null;
        }
        super.onDestroy();
    }
}
