/*
 * Fragment that gets its view from the base class's onCreateView, with getLayoutId supplying
 * main_org_fragment_layout; its lifecycle overrides only call the superclass.
 */
package com.alibaba.android.user.profile.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;

import unnamed.LayoutRes2;

public class MainOrgFragment extends DingtalkBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The super call's return value is ignored; the view returned is mRootView, a base-class
        // field.
        return mRootView;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.main_org_fragment_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
