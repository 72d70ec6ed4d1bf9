package com.alibaba.android.teleconf.mozi.setting.data

/** Told which settings row (by its view id) was tapped. */
interface OnSettingClickListener {
    fun onClick(id: Int)
}
