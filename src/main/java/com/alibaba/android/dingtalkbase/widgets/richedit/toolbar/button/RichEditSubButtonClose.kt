/*
 * Defines the close button of the rich-edit sub toolbar: a down-arrow icon on a close background,
 * with no button background and text size 18. It reports SUB_CLOSE as its type and a localized
 * cancel string as its description.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button

import android.content.Context
import android.util.AttributeSet
import unnamed.RCommonRes
import unnamed.RDrawableResHolder
import unnamed.ResourceUtils

class RichEditSubButtonClose : BaseRichEditButton {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    override fun onViewInitialized() {
        // Called first so the base setup runs before this class clears the background and sets the
        // text size.
        super.onViewInitialized()
        setBackground(null)
        setTextSize(18)
    }

    /**
     * Read from resources on each call, so the text follows the current locale.
     */
    override val description: CharSequence?
        get() = ResourceUtils.getString(
            getContext(),
            RCommonRes.dt_im_richtext_voiceover_text_format_cancel
        )

    override fun getIcon(): Int? = RCommonRes.ding_icons_SmallArrowDown_L_outlined
    override fun getIconBackground(): Int = RDrawableResHolder.dt_bg_rich_edit_button_close
    override val type: RichEditButtonTypeEnum
        get() = RichEditButtonTypeEnum.SUB_CLOSE
}
