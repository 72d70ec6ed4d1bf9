package com.alibaba.android.dingtalkim.chat.input.paste

import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener

/**
 * Hands the input's text-menu taps (paste among them) to the host when the host asks for them;
 * otherwise the input handles them itself.
 */
class RichInputPasteHelper(private val host: IRichInputPasteHost) : IRichInputPasteHelper {
    override fun init() {
        host.getRichInputPanel().setOnTextContextMenuClickListener(object : OnTextContextMenuClickListener {
            override fun onClick(menu: OnTextContextMenuClickListener.Menu?): Boolean {
                return host.useCustomTextContextClickListener() && host.onClick(menu)
            }
        })
    }
}
