package com.alibaba.android.flash.home.item

import com.alibaba.android.flash.home.present.FlashItemData

/** What the flash home list reports to the screen that holds it. */
interface IAdapterCallback {
    fun onMultiSelect(multiSelect: Boolean)

    fun updateSelectedCount(count: Int)

    fun onDeleteSuccess()

    /** A tap on a row; status 1 is the close button of the recorder-device bar. */
    fun onFlashItemClick(item: FlashItemData, position: Int)
}
