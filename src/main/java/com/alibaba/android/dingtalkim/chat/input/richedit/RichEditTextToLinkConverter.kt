/*
 * Turns plain text into TextLink entries for the rich-edit panel by delegating to
 * TextLinkUtils.parseLinks, with its second argument set to false.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import com.alibaba.android.dingtalkbase.widgets.richedit.ITextToLinkConverter
import unnamed.TextLink
import unnamed.TextLinkUtils

/**
 * 文本转链接
 */
internal class RichEditTextToLinkConverter : ITextToLinkConverter {

    override fun convertTextToLink(content: String?): List<TextLink>? {
        return TextLinkUtils.parseLinks(content,false)
    }

}
