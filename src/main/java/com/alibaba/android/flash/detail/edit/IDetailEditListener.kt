package com.alibaba.android.flash.detail.edit

/** Told when the detail text enters or leaves edit mode. */
interface IDetailEditListener {
    fun onEditChanged(editing: Boolean)
}
