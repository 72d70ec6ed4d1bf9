/*
 * Lets child fragments reach the detail page's fragment, data and presenter, each of which may be
 * null.
 */
package com.alibaba.android.flash.detail.fragment;

import com.alibaba.android.flash.detail.DetailData;
import unnamed.FlashDetailPresenter;

public interface IFlashDetailFragment {

  FlashDetailFragment getDetailFragment();

  DetailData getDetailData();

  FlashDetailPresenter getDetailPresenter();

}
