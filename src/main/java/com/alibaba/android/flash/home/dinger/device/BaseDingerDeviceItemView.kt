/*
 * Stores the bound device item and the click callback for a list row, and reports a tap on the
 * whole row through onItemClick with that item. setData and setItemClickListener fill the two
 * fields, and subclasses read them back through the getters. A tap before setData, or with no
 * callback set, does nothing.
 */
package com.alibaba.android.flash.home.dinger.device

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.DingerDeviceItem

internal open class BaseDingerDeviceItemView @JvmOverloads  constructor(
    context : Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), IDingerDeviceItemView {

    private var itemClickListener: IDingerDeviceItemCallback? = null
    private var currentItem: DingerDeviceItem? = null

    private fun handleClick(viewGroup: BaseDingerDeviceItemView, v: View?) {
        viewGroup.currentItem?.apply {
            viewGroup.itemClickListener?.onItemClick(this)
        }
    }

    override fun setData(item: DingerDeviceItem) {
        this.currentItem = item
    }

    override fun setItemClickListener(callback: IDingerDeviceItemCallback?) {
        this.itemClickListener = callback
    }

    init {
        this.setOnClickListener{handleClick(this@BaseDingerDeviceItemView, it)}
    }

    fun getItemClickListener(): IDingerDeviceItemCallback? = itemClickListener

    fun getCurrentItem() : DingerDeviceItem? = currentItem

    /**
     * Writes the same field as setItemClickListener, so a subclass that overrides that method can
     * still store the callback.
     */
    fun setCallback(callback: IDingerDeviceItemCallback?) {
        this.itemClickListener = callback
    }
}
