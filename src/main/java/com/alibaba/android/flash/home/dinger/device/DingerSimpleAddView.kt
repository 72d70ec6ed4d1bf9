/*
 * Smaller add-device title view that inflates its own layout and hands taps on the add icon to the
 * base class's performAddClick. It is built in code only, from a Context.
 */
package com.alibaba.android.flash.home.dinger.device

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import unnamed.BaseDingerTitleView
import unnamed.LayoutIds
import unnamed.ViewIds

@SuppressLint("ViewConstructor")
internal class DingerSimpleAddView(context: Context) : BaseDingerTitleView(context, null) {

    init {
        LayoutInflater.from(context)
            .inflate(LayoutIds.view_flash_home_title_dinger_add_simple, this)
        findViewById<View>(ViewIds.tv_add_icon).setOnClickListener(this::onAddClick)
    }

    private fun onAddClick(v: View?) {
        performAddClick()
    }

}
