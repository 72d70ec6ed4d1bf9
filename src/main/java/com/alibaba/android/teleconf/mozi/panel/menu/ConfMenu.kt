package com.alibaba.android.teleconf.mozi.panel.menu

/** The conference panel's menus. */
class ConfMenu {
    /** The menu entries; a view type is an entry's ordinal. */
    enum class Menu {
        ThirdPartyApp
    }
}
