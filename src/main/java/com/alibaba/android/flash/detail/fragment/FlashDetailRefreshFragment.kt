/*
 * Shows a refresh layout. Tapping its refresh view logs the tap and passes it to the enclosing
 * fragment when that parent implements IFlashDetailRefresh.
 */
package com.alibaba.android.flash.detail.fragment

import android.os.Bundle
import android.view.View

import unnamed.Logger

class FlashDetailRefreshFragment : FlashDetailBaseFragment() {
    override fun getLayoutId() = unnamed.LayoutIds.fragment_flash_detail_refresh

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.log(TAG, "onActivityCreated")

        rootView?.findViewById<View>(unnamed.ViewIds.tv_refresh)?.setOnClickListener { onRefresh() }
    }

    private fun onRefresh() {
        Logger.log(TAG, "onRefresh")
        (parentFragment as? IFlashDetailRefresh)?.onRefresh()
    }

    companion object {
        private const val TAG = "FlashDetailRefreshFragment"
    }
}
