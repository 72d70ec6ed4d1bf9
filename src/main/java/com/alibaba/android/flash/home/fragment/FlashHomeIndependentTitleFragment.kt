/*
 * A title bar variant with its own layout and no back button, so no back action or guide tip is
 * wired.
 */
package com.alibaba.android.flash.home.fragment

import unnamed.LayoutIds

class FlashHomeIndependentTitleFragment: FlashHomeTitleFragment() {
    override fun getLayoutId(): Int {
        return LayoutIds.fragment_flash_home_independent_title
    }

    override fun showBackButton(): Boolean {
        return false
    }

}
