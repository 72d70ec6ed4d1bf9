package com.alibaba.android.dingtalkbase.widgets.richedit.span

import android.text.style.URLSpan

/** A link in the rich editor's text: the address behind the span's characters. */
class LinkSpan(url: String?) : URLSpan(url)
