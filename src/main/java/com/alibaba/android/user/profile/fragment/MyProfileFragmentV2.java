package com.alibaba.android.user.profile.fragment;

/** The profile page of the person-info-complete layout. */
public class MyProfileFragmentV2 extends MyProfileFragment {
}
