/*
 * Shows one web page, given by the url extra and titled by the title extra, inside a runtime entry
 * created through ModuleManager. A swipe-refresh layout with pulling disabled serves only as a
 * loading indicator: the entry client turns it on when a page starts and off when it finishes. The
 * activity finishes at once when there is no intent or the url is empty. Pause, resume and destroy
 * are passed on to the runtime entry, which is released on destroy.
 */
package com.alibaba.android.user.contact.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.alibaba.android.dingtalkbase.widgets.views.swiperefresh.SwipeRefreshLayout;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.lightapp.runtime.IRuntimeEntry;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.uc.webview.export.WebView;

import unnamed.ColorRes2;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.ModuleManager;

public class NoLoginWebViewActivity extends UserBaseActivity {
    private static transient ISurgeon $surgeonFlag;
    /**
     * The anonymous client reaches this field through the static getRefreshLayout accessor.
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * Null before onCreate builds it, after onDestroy, and when there is no intent, hence the null
     * checks in the lifecycle methods.
     */
    public IRuntimeEntry runtimeEntry;

    /**
     * Only clears refreshLayout; onCreate fills both fields.
     */
    public NoLoginWebViewActivity() {
        refreshLayout = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "568482425")) {
            super.onCreate(savedInstanceState);
            LinearLayout webviewLayout;
            setContentView(LayoutRes2.activity_no_login_webview);

            Intent intent = getIntent();
            if (intent != null) {
                String url = intent.getStringExtra("url");
                String title = intent.getStringExtra("title");
                // The title is set before the url is checked, so a missing title extra passes null
                // to the action bar.
                mActionBar.setTitle(title);

                this.runtimeEntry = ModuleManager.getInstance().getService(LightAppRuntimeReverseInterface.class).createRuntimeEntry(this);

                webviewLayout = (LinearLayout) findViewById(IdRes2.wv_privacy);

                // The runtime entry's view fills the wv_privacy container at full width and
                // height.
                webviewLayout.addView(this.runtimeEntry.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                refreshLayout = (SwipeRefreshLayout) findViewById(IdRes2.progress_indicator_privacy);
                // Pulling is disabled, but setRefreshing is still driven from the client so the
                // spinner shows page loads.
                refreshLayout.setEnabled(false);
                refreshLayout.setColorScheme(new int[]{ColorRes2.swipe_refresh_color1, ColorRes2.swipe_refresh_color2, ColorRes2.swipe_refresh_color1, ColorRes2.swipe_refresh_color2});

                runtimeEntry.setClient(new IRuntimeEntry.EntryClient() {
                    // The anonymous client has its own hook, checked the same way as the
                    // activity's.
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-1903779157")) {
                            return ((Boolean) surgeon.surgeon$dispatch("-1903779157", new Object[]{this, view, url}));
                        }
                        // Returns false unless the hook takes the call.
                        return false;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (!InstrumentAPI.support(surgeon, "232143640")) {
                            NoLoginWebViewActivity.getRefreshLayout(NoLoginWebViewActivity.this).setRefreshing(true);
                        } else {
                            surgeon.surgeon$dispatch("232143640", new Object[]{this, view, url, favicon});
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (!InstrumentAPI.support(surgeon, "265496187")) {
                            NoLoginWebViewActivity.getRefreshLayout(NoLoginWebViewActivity.this).setRefreshing(false);
                        } else {
                            surgeon.surgeon$dispatch("265496187", new Object[]{this, view, url});
                        }
                    }
                });

                // An empty or null url closes the activity right after the runtime view was built
                // and attached.
                if (!TextUtils.isEmpty(url)) {
                    this.runtimeEntry.loadUrl(url);
                    return;
                } else {
                    finish();
                    return;
                }
            }
            // Reached only when there is no intent; the activity closes without building the
            // runtime entry.
            finish();
            return;
        }
        surgeon.surgeon$dispatch("568482425", new Object[]{this, savedInstanceState});
    }

    @Override
    public void onPause() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-1785090051")) {
            // The entry is paused before super.onPause and resumed after super.onResume.
            if (this.runtimeEntry != null) {
                this.runtimeEntry.handlePause();
            }
            super.onPause();
            return;
        }
        surgeon.surgeon$dispatch("-1785090051", new Object[]{this});
    }

    @Override
    public void onResume() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "2144569770")) {
            super.onResume();
            if (this.runtimeEntry != null) {
                this.runtimeEntry.handleResume();
            }
            return;
        }
        surgeon.surgeon$dispatch("2144569770", new Object[]{this});
    }

    @Override
    public void onDestroy() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-219336711")) {
            if (this.runtimeEntry != null) {
                this.runtimeEntry.handleDestroy();
                // Cleared after handleDestroy so later lifecycle calls skip the entry.
                this.runtimeEntry = null;
            }
            super.onDestroy();
            return;
        }
        surgeon.surgeon$dispatch("-219336711", new Object[]{this});
    }

    @Override
    public long getNecessaryPermissionsDelayMillis() {
        ISurgeon surgeon = $surgeonFlag;
        // Returns -1 to the base activity's permission-delay query unless the hook takes the call.
        return !InstrumentAPI.support(surgeon, "1505663372") ? -1L : ((Long) surgeon.surgeon$dispatch("1505663372", new Object[]{this})).longValue();
    }

    /**
     * Returns the field as is; it is null before onCreate sets it.
     */
    public static SwipeRefreshLayout getRefreshLayout(NoLoginWebViewActivity activity) {
        return activity.refreshLayout;
    }
}
