/*
 * Handles rich-edit toolbar buttons: an image click opens the host's picture picker, and the
 * timing button is blocked with a toast while the panel holds any video.
 */
package com.alibaba.android.dingtalkim.chat.input

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.OnRichEditButtonClickListener
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkim.R
import unnamed.ActivityUtils

/**
 * 富文本按钮点击适配器
 */
class RichEditButtonClickAdapter(private val helper: ChatRichInputHelper) : OnRichEditButtonClickListener {
    override fun onButtonClick(button: BaseRichEditButton) {
        // Clicks on buttons other than IMAGE are ignored.
        when(button.type) {
            RichEditButtonTypeEnum.IMAGE -> {
                helper.host.nav2PickPicture()
            }
            else -> {}
        }
    }

    /**
     * Returning true consumes the click. For example, with one video in the panel, tapping TIMING
     * shows the toast and stops there; otherwise the default decision applies.
     */
    override fun onButtonPreClick(button: BaseRichEditButton): Boolean {
        return if (button.type == RichEditButtonTypeEnum.TIMING && helper.richInputPanelOf().getVideoCnt() > 0) {
            ActivityUtils.showToast(R.string.dt_im_rich_edit_timing_not_support_video)
            true
        } else {
            super.onButtonPreClick(button)
        }
    }
}
