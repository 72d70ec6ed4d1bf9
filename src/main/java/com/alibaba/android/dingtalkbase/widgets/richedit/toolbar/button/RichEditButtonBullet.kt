/*
 * Gives the toolbar this button's fixed identity: type is BULLET, the icon is a single drawable
 * resource, and description is read from a string resource each time it is asked for, with no
 * caching. All three constructors just forward to BaseRichEditButton.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button

import android.content.Context
import android.util.AttributeSet
import unnamed.RCommonRes
import unnamed.ResourceUtils

/** The bulleted list button of the rich-edit toolbar (BULLET). */
class RichEditButtonBullet : BaseRichEditButton {
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?) : super(context)

    override val description: CharSequence?
        get() = ResourceUtils.getString(context, RCommonRes.dt_rich_edit_button_bullet)

    override fun getIcon(): Int? = RCommonRes.ding_icons_BulletList_L_outlined

    override val type: RichEditButtonTypeEnum
        get() = RichEditButtonTypeEnum.BULLET
}
