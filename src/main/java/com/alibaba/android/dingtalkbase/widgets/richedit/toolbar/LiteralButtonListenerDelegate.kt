/*
 * Keeps the toolbar's text-style buttons in step with the editor without holding any views of its
 * own: everything visual goes through Host. onButtonClick turns a tap into a host call, a footer
 * toggle or a listener call, based on the button's selected state before the tap.
 * onSelectionChanged sets the bold, italic and strikethrough buttons from the text, and
 * onLinkSpanChanged sets the link button. Indent and outdent go to the delegate's own listener if
 * one is set, otherwise to the host's.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

import android.content.Context
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.span.LinkSpan
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import unnamed.BulletNumberController
import unnamed.RichEditMediaHelper

/**
 * Handles the text-style buttons: a tap turns the style on or off through the host, a list button
 * toggles its footer panel, indentation goes to the toolbar listener; a selection change shows
 * the styles the selected text has.
 */
class LiteralButtonListenerDelegate(private val host: Host) {

    interface Host {
        fun toggleFooterView(view: View?, isSelected: Boolean, show: () -> Unit)

        val context: Context
        val richEditToolbarListener: RichEditToolbarListener?
        val btnMap: MutableMap<RichEditButtonTypeEnum, BaseRichEditButton>
        val inputFooterBullet: BulletNumberController
        val inputFooterNumber: BulletNumberController

        fun hideContextMenu()

        fun setBold(bold: Boolean)

        fun setItalic(italic: Boolean)

        fun setStrikethrough(strikethrough: Boolean)
    }

    /**
     * When null, listener() falls back to the host's listener, so passing null to
     * setToolbarListener restores that fallback.
     */
    private var toolbarListener: RichEditToolbarListener? = null

    fun setToolbarListener(listener: RichEditToolbarListener?) {
        toolbarListener = listener
    }

    private fun listener(): RichEditToolbarListener? = toolbarListener ?: host.richEditToolbarListener

    fun buttonOf(type: RichEditButtonTypeEnum): BaseRichEditButton? = host.btnMap[type]

    fun onButtonClick(btn: BaseRichEditButton) {
        // Bold, italic and strikethrough only ask the host for the opposite state and leave the
        // button for onSelectionChanged to set from the text; bullet and number flip the button
        // right here.
        val selected = btn.isSelected
        when (btn.type) {
            RichEditButtonTypeEnum.BOLD -> {
                host.hideContextMenu()
                host.setBold(!selected)
            }

            RichEditButtonTypeEnum.ITALIC -> {
                host.hideContextMenu()
                host.setItalic(!selected)
            }

            RichEditButtonTypeEnum.STRIKE_THROUGH -> {
                host.hideContextMenu()
                host.setStrikethrough(!selected)
            }

            RichEditButtonTypeEnum.BULLET -> {
                btn.isSelected = !selected
                // The show lambda is handed over, not run here; host.toggleFooterView decides
                // whether it runs.
                host.toggleFooterView(btn, !selected) { host.inputFooterBullet.show() }
            }

            RichEditButtonTypeEnum.NUMBER -> {
                btn.isSelected = !selected
                host.toggleFooterView(btn, !selected) { host.inputFooterNumber.show() }
            }

            // Both directions pass the same INDENT effect; the listener method called sets the
            // direction, and with no listener the tap does nothing.
            RichEditButtonTypeEnum.INDENT -> listener()?.onIndent(RichEditMediaHelper.INDENT)
            RichEditButtonTypeEnum.OUTDENT -> listener()?.onOutdent(RichEditMediaHelper.INDENT)
            else -> {}
        }
    }

    /** The style buttons show what the selected text (or the character before the cursor) has. */
    fun onSelectionChanged(editor: RichEditText, start: Int, end: Int) {
        val text = editor.text ?: return
        // A bare cursor at 5 checks the character before it, range 4..5; a cursor at 0, or a
        // selection such as 2..7, keeps start..end.
        val from = if (start == end && start > 0) start - 1 else start
        val to = if (start == end && start > 0) start else end
        // Comparing with true makes any other result, null included, unselect the button.
        host.btnMap[RichEditButtonTypeEnum.BOLD]?.isSelected = RichEditMediaHelper.BOLD.valueIn(text, from, to) == true
        host.btnMap[RichEditButtonTypeEnum.ITALIC]?.isSelected = RichEditMediaHelper.ITALIC.valueIn(text, from, to) == true
        host.btnMap[RichEditButtonTypeEnum.STRIKE_THROUGH]?.isSelected =
            RichEditMediaHelper.STRIKETHROUGH.valueIn(text, from, to) == true
    }

    fun onLinkSpanChanged(editor: RichEditText, linkSpan: LinkSpan?) {
        host.btnMap[RichEditButtonTypeEnum.LINK]?.isSelected = linkSpan != null
    }

    /** The list panels close when the style row is hidden or the text's own menu shows. */
    fun onHidden() {
        host.inputFooterBullet.reset()
        host.inputFooterNumber.reset()
    }
}
