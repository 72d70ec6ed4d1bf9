/*
 * Declares what a toolbar gives its editor and host: a setter for each text style, binding to a
 * RichEditText, a container view and a RichEditToolbarListener, and control of the input footer.
 * The host also pushes in the keyboard height, sub-toolbar changes, context-menu display and
 * network state. It can store a string map of statistics arguments and read it back.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

import android.text.Layout
import android.view.ViewGroup
import com.alibaba.android.dingtalkbase.net.NetState
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText

/** What a rich editor's toolbar offers its editor and its host: styles, the footer, the listener. */
interface IRichEditToolbar {
    fun setStatisticsArgs(map: MutableMap<String, String>?)

    fun getStatisticsArgs(): MutableMap<String, String>?

    fun setBold(bold: Boolean)

    fun setItalic(italic: Boolean)

    fun setStrikethrough(strikethrough: Boolean)

    fun setFontColor(color: Int)

    fun removeFontColor()

    fun setBGColor(color: Int)

    fun removeBGColor()

    fun setUnderline(underline: Boolean)

    fun setSubscript(subscript: Boolean)

    fun setSuperscript(superscript: Boolean)

    fun setBullet(bullet: Boolean)

    fun setNumber(number: Boolean)

    fun setFontSize(fontSize: Int)

    fun setAlignment(alignment: Layout.Alignment?)

    fun setEditor(editor: RichEditText)

    fun setToolbarContainer(toolbar: ViewGroup?)

    fun setToolbarListener(listener: RichEditToolbarListener?)

    fun removeToolbarListener()

    /**
     * Nullable, unlike getToolbarContainer, so callers must handle a toolbar that has no editor
     * bound yet.
     */
    fun getEditor(): RichEditText?

    fun getToolbarContainer(): ViewGroup

    fun toolbarId(): Int

    fun onSubToolbarChanged(show: Boolean)

    fun setKeyboardHeight(keyboardHeight: Int)

    fun showInputFooterView()

    fun hideInputFooterView()

    fun isInputFooterShowing(): Boolean

    fun onShowContextMenu()

    fun handleNetStateChange(netState: NetState)
}
