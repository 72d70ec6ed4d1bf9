package com.alibaba.android.flash.record.biz.audio.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.flash.record.biz.audio.presenter.FlashRecordContract;

import unnamed.FlashRecordPresenter;

/**
 * Base of the recording screen's parts (title, controls): once the layout is inflated the part
 * binds its views; the presenter is the recording screen's, which hosts the part.
 */
public abstract class FlashRecordBaseFragment extends DingtalkBaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewInflated();
        initRecordViews();
    }

    /** Binds the views of the inflated layout. */
    protected void onViewInflated() {
    }

    /** Binds the views that follow the recording session. */
    protected void initRecordViews() {
    }

    /** Whether the part still shows. */
    public boolean isActive() {
        return isAdded();
    }

    public FlashRecordPresenter getRecordPresenter() {
        Fragment parent = getParentFragment();
        if (parent instanceof FlashRecordContract.View) {
            return ((FlashRecordContract.View) parent).getRecordPresenter();
        }
        return null;
    }
}
