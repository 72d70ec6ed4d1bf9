package com.alibaba.android.teleconf.mozi.panel.control.common

/** How a conference menu entry is shown. */
enum class MenuShowType {
    DEFAULT
}
