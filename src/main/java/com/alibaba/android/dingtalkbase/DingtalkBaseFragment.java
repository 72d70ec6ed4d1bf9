package com.alibaba.android.dingtalkbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: inflates the layout the subclass names into mRootView.
 */
public abstract class DingtalkBaseFragment extends Fragment {

    protected View mRootView;
    /** The inflated layout, under the name subclasses read it by (same view as mRootView). */
    protected View rootView;
    /** The inflated layout, under a third name some subclasses read (same view as mRootView). */
    protected View contentView;
    /** The inflated layout, under a fourth name some subclasses read (same view as mRootView). */
    protected View mFragmentView;
    /** The fragment's arguments; an empty bundle when none were set. */
    protected Bundle arguments = new Bundle();

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        rootView = mRootView;
        contentView = mRootView;
        mFragmentView = mRootView;
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            arguments = getArguments();
        } else if (!arguments.isEmpty()) {
            // arguments put on this field (Kotlin's fragment.arguments = ...) become the fragment's own, so a relaunched page gets them back
            setArguments(arguments);
        }
    }

    /** The page's statistics name; null when the page has none. */
    public String getPageName() {
        return null;
    }

    /** The page's statistics spm code; null when the page has none. */
    public String getPageSpmCnt() {
        return null;
    }
}
