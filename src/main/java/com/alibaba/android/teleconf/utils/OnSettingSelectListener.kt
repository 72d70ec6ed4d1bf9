package com.alibaba.android.teleconf.utils

/** Told that the switch of a settings row (by its view id) was turned on or off. */
interface OnSettingSelectListener {
    fun onSelectChanged(id: Int, checked: Boolean)
}
