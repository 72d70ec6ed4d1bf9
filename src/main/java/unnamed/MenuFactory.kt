/*
 * Builds conference menu entries and the views that show them. A menu's ordinal is used as its
 * integer view type, so getMenuIndex and createViewForType map between the two. View creation
 * prefers an IMenuProvider bean registered with BeanContext and falls back to DefaultMenuView when
 * none is found.
 */
package unnamed

import com.alibaba.android.mozisdk.bean.BeanContext
import com.alibaba.android.teleconf.mozi.panel.control.common.MenuShowType
import com.alibaba.android.teleconf.mozi.panel.menu.ConfMenu
import com.alibaba.android.teleconf.mozi.panel.menu.IMenuProvider

class MenuFactory {

    companion object {

        @JvmStatic
        fun getMenuIndex(menu: ConfMenu.Menu?): Int {
            // A null menu maps to -1, which is not a valid index for createViewForType.
            return menu?.ordinal ?: -1
        }

        /**
         * 创建第三方应用菜单
         */
        @JvmStatic
        fun createThirdPartyMenu(): ThirdPartyMenu {
            return ThirdPartyMenu(ConfMenu.Menu.ThirdPartyApp, MenuShowType.DEFAULT)
        }

        @JvmStatic
        fun createMenuView(
            menuType: ConfMenu.Menu,
            menuShowType: MenuShowType = MenuShowType.DEFAULT
        ): MenuView {
            val provider = BeanContext.getBean(IMenuProvider::class.java)
            if (provider != null) {
                // A registered provider fully decides the view, and the default view is never
                // built.
                return provider.getViewByMenuType(menuType, menuShowType)
            }
            // 没有菜单提供者时使用默认菜单视图
            return DefaultMenuView(menuType, menuShowType)
        }

        @JvmStatic
        fun createViewForType(viewType: Int): MenuView {
            // viewType is treated as an ordinal, always with the DEFAULT show type. For example,
            // the index from getMenuIndex(ThirdPartyApp) rebuilds that menu; -1 or an out-of-range
            // value throws ArrayIndexOutOfBoundsException.
            return createMenuView(ConfMenu.Menu.values()[viewType])
        }
    }
}
