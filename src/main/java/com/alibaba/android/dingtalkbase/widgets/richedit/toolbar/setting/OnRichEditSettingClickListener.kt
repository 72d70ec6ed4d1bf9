package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.setting

/** Hears a tap on a setting chip of the toolbar's setting bar, or on its close mark. */
interface OnRichEditSettingClickListener {
    fun onClick()

    fun onClose()
}
