package com.alibaba.android.teleconf.mozi.panel.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The live panel of a running video conference; refresh redraws the one the fragment manager
 * shows, if any.
 */
public class MoziVideoConfRunningLiveContainerFragment extends Fragment {
    public static final String TAG = "MoziVideoConfRunningLiveContainerFragment";
    public static final Companion Companion = new Companion();

    public void refreshState() {
        if (getView() != null) {
            getView().invalidate();
        }
    }

    public static final class Companion {
        public void refresh(FragmentManager fragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) instanceof MoziVideoConfRunningLiveContainerFragment) {
                ((MoziVideoConfRunningLiveContainerFragment) fragmentManager.findFragmentByTag(TAG)).refreshState();
            }
        }
    }
}
