package com.alibaba.android.teleconf.fragment;


import com.alibaba.android.teleconf.home.ui.ConfHomeEmbeddedFragment;

/**
 * The "my conferences" page embedded when the main module is off: the conference home's list.
 */
public class TeleMyConfMiniAppFragment extends ConfHomeEmbeddedFragment {
}
