/*
 * Child fragment placed in the text error container while a translation is pending; it only
 * supplies its layout.
 */
package com.alibaba.android.flash.detail.text

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment

import unnamed.LayoutIds

class FlashDetailTextTranslatingFragment : DingtalkBaseFragment() {

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_flash_detail_text_translating
    }
}
