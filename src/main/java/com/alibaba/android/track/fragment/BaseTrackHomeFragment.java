package com.alibaba.android.track.fragment;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

/**
 * The multi-task home page: it puts its own items into the screen's menu.
 */
public abstract class BaseTrackHomeFragment extends BaseTrackPageFragment {

    public abstract void setupOptionsMenu(Menu menu, Toolbar toolbar);
}
