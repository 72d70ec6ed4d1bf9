/*
 * Hosts the personal QR code screen. It puts MyQRCodePersonalFragment into the container, sets up
 * a toolbar with an empty title and no divider, and sets the screen brightness through
 * ActivityUtils with 0.8.
 */
package com.alibaba.android.user.contact.activities;

import android.os.Bundle;

import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.contact.fragments.MyQRCodePersonalFragment;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.ActivityUtils;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.ToolbarUtils;

public class MyQrcodeActivity extends UserBaseActivity {
    private static transient ISurgeon $surgeonFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "1122349954")) {
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.activity_my_qrcode);
            hideToolbarDivide();

            MyQRCodePersonalFragment fragment = new MyQRCodePersonalFragment();
            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // but the change may then be lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(IdRes2.ll_qrcord_container, fragment).commitAllowingStateLoss();
            ToolbarUtils.initToolbar(this);
            mActionBar.setTitle("");
            ActivityUtils.setScreenBrightness(this, true, 0.8f);
            return;
        }
        surgeon.surgeon$dispatch("1122349954", new Object[]{this, savedInstanceState});
    }
}
