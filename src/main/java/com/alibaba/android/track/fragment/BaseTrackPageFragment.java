package com.alibaba.android.track.fragment;

import androidx.fragment.app.Fragment;

/**
 * A page of the multi-task screen.
 */
public class BaseTrackPageFragment extends Fragment {
}
