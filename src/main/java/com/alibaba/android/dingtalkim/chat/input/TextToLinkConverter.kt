/*
 * Turns raw input text into a list of links by calling TextLinkUtils.parseLinks with its flag set
 * to false.
 */
package com.alibaba.android.dingtalkim.chat.input

import com.alibaba.android.dingtalkbase.widgets.richedit.ITextToLinkConverter
import unnamed.TextLink
import unnamed.TextLinkUtils

/**
 * 文本类型转换适配器
 */
class TextToLinkConverter : ITextToLinkConverter {
    override fun convertTextToLink(text: String?): MutableList<TextLink>? {
        return TextLinkUtils.parseLinks(text, false)
    }
}
