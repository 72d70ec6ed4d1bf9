package com.alibaba.android.teleconf.mozi.panel.menu

import com.alibaba.android.teleconf.mozi.panel.control.common.MenuShowType
import unnamed.MenuView

/** Supplies the views of menu entries in place of the default ones, when registered. */
interface IMenuProvider {
    fun getViewByMenuType(menuType: ConfMenu.Menu, menuShowType: MenuShowType): MenuView
}
