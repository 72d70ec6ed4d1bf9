/*
 * Routes toolbar button taps from the rich-edit panel back into the fragment. Only the image
 * button does anything; other button types are ignored.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.OnRichEditButtonClickListener
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum

/**
 * 工具栏点击listener
 */
internal class ToolbarButtonClickListener(private val fragment: RichEditBaseFragment) : OnRichEditButtonClickListener{
    override fun onButtonClick(button: BaseRichEditButton) {
        when(button.type){
            RichEditButtonTypeEnum.IMAGE -> {
                // Leads to the fragment's gotoPickPicture, which opens the media picker.
                RichEditBaseFragment.launchPicturePick(fragment)
            }
            else -> {}
        }
    }

}
