package unnamed

import androidx.fragment.app.Fragment

/**
 * 面板子项
 * @param title 名称
 * @param fragment 子项对应的 Fragment 页面
 */
data class TeleBeautifyPanelItem(val title: String, val fragment: Fragment)
