/*
 * Title content with no device information: it only inflates the default title layout into itself,
 * and is used for NoDevice when no device is connected.
 */
package com.alibaba.android.flash.home.dinger.device

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import unnamed.BaseTitleContentView
import unnamed.LayoutIds

/**
 * SimpleTitleView
 *
 */
@SuppressLint("ViewConstructor")
internal class FlashTitleDefaultView(context: Context) : BaseTitleContentView(context, null) {
    init {
        LayoutInflater.from(context).inflate(LayoutIds.view_flash_home_title, this)
    }
}
