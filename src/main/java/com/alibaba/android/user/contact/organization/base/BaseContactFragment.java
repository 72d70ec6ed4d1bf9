package com.alibaba.android.user.contact.organization.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Base of the contact list fragments: its arguments (never null) and its layout's root view. */
public abstract class BaseContactFragment extends Fragment {
    protected Bundle mArgs;
    protected View mRootView;

    public abstract int getLayoutId();

    /** A search keyword to filter the list by. */
    public void setKeyword(String keyword) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mArgs = getArguments() != null ? getArguments() : new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }
}
