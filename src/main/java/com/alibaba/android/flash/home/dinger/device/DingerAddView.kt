/*
 * Title view that inflates the add-device layout into itself and passes taps on its add area to
 * the base class's performAddClick. It has only a Context constructor, so it is built in code
 * rather than from XML.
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
internal class DingerAddView(context: Context) : BaseDingerTitleView(context, null) {

    init {
        LayoutInflater.from(context)
            .inflate(LayoutIds.view_flash_home_title_dinger_add, this)
        findViewById<View>(ViewIds.layout_add).setOnClickListener(this@DingerAddView::onAddClick)
    }

    private fun onAddClick(v: View) {
        this@DingerAddView.performAddClick()
    }

}
