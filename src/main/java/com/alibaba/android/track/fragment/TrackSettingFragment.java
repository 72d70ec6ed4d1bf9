/*
 * Shows one switch bound to the KEY_SHAKE preference, which ShakeEntrance reads before opening the
 * multi-task page.
 */
package com.alibaba.android.track.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.alibaba.android.rimet.R;

import unnamed.PreferenceUtils;

/**
 * Settings of the multi-task page: whether shaking the phone opens it.
 */
public class TrackSettingFragment extends BaseTrackPageFragment {
    public static final String KEY_SHAKE = "track_shake_enabled";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.track_fragment_setting, container, false);
        CompoundButton shake = root.findViewById(R.id.track_shake_switch);
        // Here and in ShakeEntrance the default is true, so a user who never touched the switch
        // sees it on and shaking works.
        shake.setChecked(PreferenceUtils.getBoolean(requireContext(), KEY_SHAKE, true));
        // Set after setChecked, so the initial state is not written back; each toggle is saved at
        // once.
        shake.setOnCheckedChangeListener((button, checked) -> PreferenceUtils.putBoolean(requireContext(), KEY_SHAKE, checked));
        return root;
    }
}
