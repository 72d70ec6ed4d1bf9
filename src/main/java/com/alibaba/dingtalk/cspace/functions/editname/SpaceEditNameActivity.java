/*
 * Builds the name-editing fragment from its launch intent, places it in fragment_container and
 * forwards the options menu to it. If the fragment cannot be built from the intent, the screen
 * closes.
 */
package com.alibaba.dingtalk.cspace.functions.editname;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

import unnamed.ResourceIds;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * Hosts the name-editing fragment built from this screen's intent and hands it the menu.
 */
public class SpaceEditNameActivity extends DingtalkBaseActivity {

    public SpaceEditNameFragment editNameFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_space_blank);
        editNameFragment = SpaceEditNameFragment.createFromIntent(getIntent());
        // Returning right after finish keeps a null fragment from being added.
        if (editNameFragment == null) {
            finish();
            return;
        }
        ViewUtils.replaceFragment(getSupportFragmentManager(), editNameFragment, ViewIds.fragment_container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (editNameFragment != null) {
            // The fragment gets a null inflater, so it must add its menu items without one.
            editNameFragment.onCreateOptionsMenu(menu, null);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The fragment gets the item first; the default handling runs only when the fragment does
        // not consume it.
        if (editNameFragment != null && editNameFragment.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
