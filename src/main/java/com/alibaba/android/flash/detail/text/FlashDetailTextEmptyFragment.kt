package com.alibaba.android.flash.detail.text

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import unnamed.LayoutIds

/** Shown in the transcript tab when the minutes has no text. */
class FlashDetailTextEmptyFragment : DingtalkBaseFragment() {
    override fun getLayoutId(): Int = LayoutIds.fragment_flash_detail_text_empty
}
