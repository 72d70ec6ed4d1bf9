package com.alibaba.android.dingtalkbase.widgets.richedit

/** Finds the links in plain text the rich editor is given (set on the editor by its host). */
interface ITextToLinkConverter
