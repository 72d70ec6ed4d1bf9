/*
 * Click callback through which the host receives a tapped SelectItem and its adapter position.
 */
package com.alibaba.android.flash.home.select

import unnamed.SelectItem

interface IFlashHomeSelectItemView {
    fun onItemClick(data: SelectItem, position: Int)
}
