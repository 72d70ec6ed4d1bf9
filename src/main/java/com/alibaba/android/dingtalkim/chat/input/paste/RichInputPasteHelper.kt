/*
 * Passes the input's text-menu taps to the host when the host opts in, and copies or pastes plain
 * text through the system clipboard, reached via the host's activity. init installs the menu
 * listener on the host's panel, so the panel must exist when it runs; copyRichText and
 * paste2RichInput do not depend on init. The helper keeps no state of its own, and every call
 * reads the panel and the clipboard afresh.
 */
package com.alibaba.android.dingtalkim.chat.input.paste

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener

/**
 * Hands the input's text-menu taps (paste among them) to the host when the host asks for them;
 * otherwise the input handles them itself.
 */
class RichInputPasteHelper(private val host: IRichInputPasteHost) : IRichInputPasteHelper {
    override fun init() {
        host.getRichInputPanel().setOnTextContextMenuClickListener(object : OnTextContextMenuClickListener {
            override fun onClick(menu: OnTextContextMenuClickListener.Menu?): Boolean {
                // A tap counts as handled only when the host opts in and its onClick returns true;
                // when the host does not opt in, onClick is never called and false is returned.
                return host.useCustomTextContextClickListener() && host.onClick(menu)
            }
        })
    }

    override fun copyRichText(menu: OnTextContextMenuClickListener.Menu): Boolean {
        // The copy helper is only checked for presence; without one, nothing is copied.
        host.getRichTextCopyHelper() ?: return false
        val panel = host.getRichInputPanel()
        // min and max put the two selection ends in order, and coerceAtLeast(0) lifts a negative
        // position to 0. For example, ends 7 and 3 give the range 3 to 7, and ends of -1 and -1
        // give 0 to 0, which copies nothing.
        val start = Math.min(panel.getSelectionStart(), panel.getSelectionEnd()).coerceAtLeast(0)
        val end = Math.max(panel.getSelectionStart(), panel.getSelectionEnd()).coerceAtLeast(0)
        if (start == end) {
            return false
        }
        clipboard().setPrimaryClip(ClipData.newPlainText("rich_text", panel.getText().subSequence(start, end)))
        return true
    }

    override fun paste2RichInput(onPrePaste: Runnable?): Boolean {
        // Only the first clip item's text is read; a missing clip, a clip with no items or an item
        // without text all give nothing to paste.
        val text = clipboard().primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text
        if (text.isNullOrEmpty()) {
            return false
        }
        // onPrePaste runs only when there is text to insert, and always before the insert.
        onPrePaste?.run()
        val panel = host.getRichInputPanel()
        panel.insert(panel.getSelectionEnd(), text)
        return true
    }

    private fun clipboard(): ClipboardManager =
        host.activity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
}
