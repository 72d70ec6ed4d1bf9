package unnamed

import com.alibaba.android.teleconf.mozi.panel.control.common.MenuShowType
import com.alibaba.android.teleconf.mozi.panel.menu.ConfMenu

/** One entry of the conference menu: which menu it is and how it is shown. */
open class MenuView(val menuType: ConfMenu.Menu, val menuShowType: MenuShowType)

/** The entry shown when no IMenuProvider is registered. */
class DefaultMenuView(menuType: ConfMenu.Menu, menuShowType: MenuShowType) : MenuView(menuType, menuShowType)

/** The entry that opens third-party apps in a conference. */
class ThirdPartyMenu(menuType: ConfMenu.Menu, menuShowType: MenuShowType) : MenuView(menuType, menuShowType)
