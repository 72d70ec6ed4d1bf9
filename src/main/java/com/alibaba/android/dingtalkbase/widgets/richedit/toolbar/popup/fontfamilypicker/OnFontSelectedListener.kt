package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.popup.fontfamilypicker

import unnamed.FontFamilyItem

/** Told which font the user picked. */
interface OnFontSelectedListener {
    fun onItemSelected(item: FontFamilyItem?)
}
