package com.alibaba.android.flash.biz.share

import android.app.Activity
import android.view.ViewGroup
import com.alibaba.android.flash.biz.share.item.IShareParams

/** A share panel entry that closes the panel once its share is done. */
class ShareItemViewHolderCreator(
    parent: ViewGroup,
    private val fragment: FlashMinutesShareFragment,
    activity: Activity?,
    params: IShareParams
) : ShareItemViewHolder(activity, parent, params) {

    override fun onShareDone() {
        fragment.onBackPressed()
    }
}
