package com.alibaba.android.teleconf.mozi.fragment;

import androidx.fragment.app.FragmentManager;

/** What a conference page's views need of the fragment that holds them. */
public interface IFragmentProxy {
    /** The page's tracking id, tagged on the clicks logged from it. */
    String getSourcePageSpm();

    FragmentManager getHostFragmentManager();
}
