package com.alibaba.android.user;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

/**
 * Base of the contact, login, profile and settings screens.
 */
public class UserBaseActivity extends DingtalkBaseActivity {

    /** The personal sub-domain the screen shows by default; null for the main domain. */
    public String getBaseSubDomain() {
        return null;
    }

    /** Tells the user the network is down. */
    public void showNoNetworkTip() {
        unnamed.ActivityUtils.showToast(getString(unnamed.StringRes4.network_error));
    }

    /** The view of the screen's toolbar (the action bar). */
    public int getToolbarId() {
        return androidx.appcompat.R.id.action_bar;
    }
}
