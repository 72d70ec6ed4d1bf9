/*
 * Hosts a home page and a settings page in one container, switching between them by hiding and
 * showing fragments rather than replacing them. showHomeFragment and showSettingFragment each
 * create their fragment on first use and reuse it afterwards, and both record the visible page in
 * currentFragment. onBackPressed, onCreateOptionsMenu and onOptionsItemSelected read
 * currentFragment to decide what to do. A click on any view this activity listens to opens
 * settings, and back from settings returns home. Every method first offers the call to the surgeon
 * hook and skips its own body when the hook takes it.
 */
package com.alibaba.android.track.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.track.fragment.BaseTrackHomeFragment;
import com.alibaba.android.track.fragment.BaseTrackPageFragment;
import com.alibaba.android.track.fragment.TrackHomeFragmentV2;
import com.alibaba.android.track.fragment.TrackSettingFragment;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.R;
import unnamed.RestoreStateHelper;

/**
 * 多任务页面
 */
public class TrackActivity extends BaseTrackActivity implements View.OnClickListener {
    /**
     * Static hook checked at the start of each method; when InstrumentAPI.support accepts a
     * method's key, the call is dispatched with this and the arguments, and the normal body does
     * not run.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Container view found in onCreate after setContentView; it is null before that.
     */
    public View pageContainer;
    /**
     * The page on screen, compared by identity with homeFragment and settingFragment; it stays
     * null until the first showHomeFragment.
     */
    public BaseTrackPageFragment currentFragment = null;
    /**
     * Created lazily by showHomeFragment and kept for reuse, so later switches only show or hide
     * it.
     */
    public BaseTrackHomeFragment homeFragment = null;
    /**
     * Created lazily by showSettingFragment; while it is null, switching home skips the hide step.
     */
    public TrackSettingFragment settingFragment = null;

    @Override
    public void onBackPressed() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1354902342")) {
            surgeon.surgeon$dispatch("1354902342", new Object[]{this});
            return;
        }
        // Back from settings returns to home instead of leaving; from home, or before any page is
        // set, it falls through to back().
        if (currentFragment == settingFragment) {
            showHomeFragment();
        } else {
            back();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1605889319")) {
            surgeon.surgeon$dispatch("1605889319", new Object[]{this, savedInstanceState});
            return;
        }
        // The home page is added again below, so a rebuilt screen does not restore it as well.
        RestoreStateHelper.restore(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_activity_track);
        setTitle(R.string.dt_track_home_title);
        pageContainer = findViewById(R.id.track_page_fragment_container);
        // In a fresh instance homeFragment is still null here, so this adds the home page rather
        // than showing a hidden one.
        showHomeFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-261190500")) {
            return (Boolean) surgeon.surgeon$dispatch("-261190500", new Object[]{this, menu});
        }
        // The home fragment adds its menu entries only while home is current; on settings only the
        // base menu is built.
        if (homeFragment != null && currentFragment == homeFragment) {
            homeFragment.setupOptionsMenu(menu, mToolbar);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1051062740")) {
            return (Boolean) surgeon.surgeon$dispatch("1051062740", new Object[]{this, item});
        }
        // Short-circuits, so the item goes to the home fragment only while home is current, and
        // anything it does not consume goes to super.
        if (homeFragment != null && currentFragment == homeFragment && currentFragment.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showHomeFragment() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "848720395")) {
            surgeon.surgeon$dispatch("848720395", new Object[]{this});
            return;
        }
        // fragment must action in UI thread
        if (currentFragment != null && currentFragment == homeFragment && !homeFragment.isHidden()) {
            // already homeV2 fragment
            return;
        }
        // Reaching this point means home is not current or is hidden, so the early return above
        // keeps repeated calls from queuing duplicate transactions.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // First call: the launching intent's extras, or null when there is no intent, become the
        // home fragment's arguments, and it is added without a custom animation.
        if (homeFragment == null) {
            homeFragment = new TrackHomeFragmentV2();
            homeFragment.setArguments(getIntent() == null ? null : getIntent().getExtras());
            transaction.add(R.id.track_page_fragment_container, homeFragment);
        } else {
            // Later calls slide home back in with left_in/right_out while the settings page is
            // hidden.
            transaction.setCustomAnimations(R.anim.left_in, R.anim.right_out);
            if (settingFragment != null) {
                transaction.hide(settingFragment);
            }
            transaction.show(homeFragment);
        }
        // Set before commit, so menu and back handling see the new page even though the
        // transaction applies asynchronously; commitAllowingStateLoss lets the switch go through
        // after state is saved.
        currentFragment = homeFragment;
        transaction.commitAllowingStateLoss();
    }

    public final void showSettingFragment() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1264262606")) {
            surgeon.surgeon$dispatch("-1264262606", new Object[]{this});
            return;
        }
        // fragment must action in UI thread
        if (currentFragment != null && currentFragment == settingFragment && !settingFragment.isHidden()) {
            // already settingv2 fragment
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Set before hide and add so the right_in/left_out animations cover both the outgoing home
        // page and the incoming settings page.
        transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out);
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (settingFragment == null) {
            settingFragment = new TrackSettingFragment();
            transaction.add(R.id.track_page_fragment_container, settingFragment);
        } else {
            transaction.show(settingFragment);
        }
        currentFragment = settingFragment;
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1224889511")) {
            surgeon.surgeon$dispatch("-1224889511", new Object[]{this, v});
            return;
        }
        // The clicked view is not checked, so any click routed here opens settings.
        showSettingFragment();
    }

}
