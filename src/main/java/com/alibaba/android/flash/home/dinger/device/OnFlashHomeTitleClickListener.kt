package com.alibaba.android.flash.home.dinger.device

interface OnFlashHomeTitleClickListener {
    fun onTitlePartClick(clickType: FlashHomeTitleClickType)
}
