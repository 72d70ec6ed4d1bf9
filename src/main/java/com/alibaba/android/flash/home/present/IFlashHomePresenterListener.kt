package com.alibaba.android.flash.home.present

/**
* listener for flash home presenter
*/
interface IFlashHomePresenterListener {
    /**
     * Empty default body, so implementers need not override this callback.
     */
    fun onMoreDataReady() {}
}
