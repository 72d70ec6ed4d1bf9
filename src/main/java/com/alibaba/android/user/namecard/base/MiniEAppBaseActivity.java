package com.alibaba.android.user.namecard.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.lightapp.runtime.miniapp.MiniAppInstance;

/**
 * A page that hosts a mini app: sets up the title bar, starts the mini app named by the
 * "miniAppId" extra, then lets the subclass bridge its native calls.
 */
public class MiniEAppBaseActivity extends DingtalkBaseActivity {
    public MiniAppInstance miniAppInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        initTitleBar();
        miniAppInstance = new MiniAppInstance(getIntent() != null ? getIntent().getStringExtra("miniAppId") : null);
        initNativeBridge();
    }

    public void initTitleBar() {
    }

    public void initNativeBridge() {
    }
}
