/*
 * A toolbar button of type INDENT, which RichEditButtonTypeEnum places in the PARAGRAPH group with
 * click event rich_edit_indent_click. It only hands its label, icon and type to
 * BaseRichEditButton.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button

import android.content.Context
import android.util.AttributeSet
import unnamed.RCommonRes
import unnamed.ResourceUtils

/** The indent button of the rich-edit toolbar (INDENT). */
class RichEditButtonIndent : BaseRichEditButton {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?) : super(context)

    /**
     * Looked up on every read, not cached.
     */
    override val description: CharSequence?
        get() = ResourceUtils.getString(context, RCommonRes.dt_rich_edit_button_indent)

    override fun getIcon(): Int? = RCommonRes.ding_icons_Indent_L_outlined

    override val type: RichEditButtonTypeEnum
        get() = RichEditButtonTypeEnum.INDENT
}
