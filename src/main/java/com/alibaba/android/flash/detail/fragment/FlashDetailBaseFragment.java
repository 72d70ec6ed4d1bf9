package com.alibaba.android.flash.detail.fragment;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.flash.detail.DetailData;

import unnamed.FlashDetailPresenter;

/**
 * A part of the minutes detail page: reaches the page's fragment, data and presenter through its
 * parent, and gets null when the parent is not part of a detail page.
 */
public abstract class FlashDetailBaseFragment extends DingtalkBaseFragment implements IFlashDetailFragment {

    private IFlashDetailFragment parentDetail() {
        return getParentFragment() instanceof IFlashDetailFragment ? (IFlashDetailFragment) getParentFragment() : null;
    }

    @Override
    public FlashDetailFragment getDetailFragment() {
        IFlashDetailFragment parent = parentDetail();
        return parent == null ? null : parent.getDetailFragment();
    }

    @Override
    public DetailData getDetailData() {
        IFlashDetailFragment parent = parentDetail();
        return parent == null ? null : parent.getDetailData();
    }

    @Override
    public FlashDetailPresenter getDetailPresenter() {
        IFlashDetailFragment parent = parentDetail();
        return parent == null ? null : parent.getDetailPresenter();
    }
}
