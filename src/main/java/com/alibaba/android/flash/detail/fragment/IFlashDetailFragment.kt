/*
 * Lets child fragments reach the detail page's fragment, data and presenter, each of which may be
 * null.
 */
package com.alibaba.android.flash.detail.fragment

import com.alibaba.android.flash.detail.DetailData
import unnamed.FlashDetailPresenter

interface IFlashDetailFragment {

  val detailFragment: FlashDetailFragment?

  val detailData: DetailData?

  val detailPresenter: FlashDetailPresenter?

}
