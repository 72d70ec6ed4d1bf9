package com.alibaba.android.dingtalkbase.widgets.richedit

import unnamed.TextLink

/** Finds the links in plain text the rich editor is given (set on the editor by its host). */
interface ITextToLinkConverter {
    /** The links in text, in order; null or empty when it has none. */
    fun convertTextToLink(text: String?): List<TextLink>?
}
