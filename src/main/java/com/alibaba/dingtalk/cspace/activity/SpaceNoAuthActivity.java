/*
 * Shows a no-access screen for a file: onCreate sets the layout, then titles the action bar with
 * the intent's "file_name" extra when it is present and non-empty.
 */
package com.alibaba.dingtalk.cspace.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.ResourceIds;

public class SpaceNoAuthActivity extends DingtalkBaseActivity {
    private static transient ISurgeon $surgeonFlag;

    @Override // com.alibaba.android.dingtalkbase.DingtalkBaseActivity
    public void onCreate(Bundle bundle) {
        String fileName;
        ISurgeon iSurgeon = $surgeonFlag;
        String dispatchKey = "-1950645520";
        // When the hook supports this key, it handles onCreate entirely, and the layout and title
        // steps below are skipped.
        if (InstrumentAPI.support(iSurgeon, dispatchKey)) {
            iSurgeon.surgeon$dispatch(dispatchKey, new Object[]{this, bundle});
            return;
        }
        super.onCreate(bundle);
        setContentView(ResourceIds.activity_space_no_auth);
        // A missing intent or extra leaves the action bar's default title.
        if (!(getIntent() == null || (fileName = getIntent().getStringExtra("file_name")) == null)) {
            if (!TextUtils.isEmpty(fileName)) {
                mActionBar.setTitle(fileName);
            }
        }
    }
}
