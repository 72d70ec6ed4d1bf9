/*
 * Container activity for the permission-setting screen. It reads PermissionSettingArgs from the
 * intent, builds a PermissionSettingFragment from them, creates a PermissionSettingPresenterImpl
 * over the activity, the args and the fragment, and places the fragment in the layout's container.
 * Options-menu creation and item selection are forwarded to the fragment before the default
 * handling runs.
 */
package com.alibaba.dingtalk.cspace.functions.permission;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

import unnamed.ResourceIds;
import unnamed.ResourceStrings;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * A top-level activity for permission setting
 * a small container to host for {@link PermissionSettingFragment}
 */
public class PermissionSettingActivity extends DingtalkBaseActivity {

    public PermissionSettingFragment permissionFragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.activity_space_permission_setting_layout);
        mActionBar.setTitle(ResourceStrings.and_setting_rights);

        Intent intent = this.getIntent();
        // Finishing here leaves permissionFragment null, which is why the menu methods below check
        // for null.
        if (intent == null) {
            finish();
            return;
        }

        PermissionSettingArgs args = (PermissionSettingArgs) intent.getSerializableExtra("intent_key_args");
        if (args == null) {
            finish();
            return;
        }

        permissionFragment = PermissionSettingFragment.newInstance(args);
        // The presenter instance is not stored here. It is created before the fragment is placed,
        // and only the fragment reference is kept.
        new PermissionSettingPresenterImpl(PermissionSettingActivity.this, args, permissionFragment);
        ViewUtils.replaceFragment(getSupportFragmentManager(), permissionFragment, ViewIds.fragment_container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (permissionFragment != null) {
            permissionFragment.onCreateOptionsMenu(menu, null);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (permissionFragment != null) {
            // The fragment's result is ignored, and the activity's own result is returned
            // regardless.
            permissionFragment.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }
}
