/*
 * Hosts a single members fragment in a blank container layout and lets that fragment drive the
 * screen. onCreate sets the layout, then builds the fragment from the launching intent's extras
 * and attaches it. After that, the activity forwards Back presses, menu creation and menu item
 * clicks to the fragment. The fragment is created as SpaceEditCollaboratorFragment but held
 * through the SpaceMembersFragment type.
 */
package com.alibaba.dingtalk.cspace.functions.members;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import com.alibaba.dingtalk.cspace.functions.onlinedoc.members.SpaceEditCollaboratorFragment;

import unnamed.ResourceIds;
import unnamed.ViewIds;

public class SpaceMembersActivity extends DingtalkBaseActivity {
    private static transient ISurgeon $surgeonFlag;
    public SpaceMembersFragment membersFragment;

    @Override
    public void onBackPressed() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-309587238")) {
            surgeon.surgeon$dispatch("-309587238", new Object[]{this});
            return;
        }
        // The fragment gets the first claim on Back; the activity performs its default Back only
        // when the fragment's onBackPressed returns false.
        if (membersFragment != null) {
            if (!membersFragment.onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1484456379")) {
            surgeon.surgeon$dispatch("1484456379", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_space_blank);
        // Checked before initFragment, which reads getIntent().getExtras().
        if (this.getIntent() == null) {
            finish();
            return;
        }
        initFragment();
    }

    public void initFragment() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1662762877")) {
            surgeon.surgeon$dispatch("1662762877", new Object[]{this});
            return;
        }
        // The members of an online doc: the intent's extras are the fragment's arguments.
        membersFragment = new SpaceEditCollaboratorFragment();
        membersFragment.setArguments(getIntent().getExtras());
        // commitNow attaches the fragment synchronously, so it is already in place when
        // invalidateOptionsMenu rebuilds the menu through onCreateOptionsMenu.
        getSupportFragmentManager().beginTransaction().replace(ViewIds.fragment_container, membersFragment).commitNow();
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1131058056")) {
            return (Boolean) surgeon.surgeon$dispatch("1131058056", new Object[]{this, menu});
        }
        if (membersFragment != null) {
            // The fragment's menu hook receives a null MenuInflater, so its menu code must add
            // items without using that argument.
            membersFragment.onCreateOptionsMenu(menu, null);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1908140096")) {
            return (Boolean) surgeon.surgeon$dispatch("-1908140096", new Object[]{this, item});
        }
        if (membersFragment != null) {
            // The fragment handles the item first, and the default handling runs only when the
            // fragment returns false.
            return membersFragment.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }
}
