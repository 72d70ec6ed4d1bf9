package com.alibaba.android.dingtalkim.chat.groupapp

import com.alibaba.android.dingtalkim.base.shortcut.`object`.ToolbarItemObject

/**
 * The group app list: its rows tell it which item they show, so it knows the items on screen.
 */
open class GroupAppAdapter {
    val boundItems = HashMap<Int, ToolbarItemObject>()

    open fun onItemBind(item: ToolbarItemObject, position: Int) {
        boundItems[position] = item
    }
}
