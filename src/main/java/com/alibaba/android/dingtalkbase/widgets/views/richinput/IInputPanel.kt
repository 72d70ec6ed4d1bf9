package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.input.OnDispatchKeyEventPreImeListener

/** What a chat page asks of its input panel besides typing: the buttons of the closed bar and the send modes. */
interface IInputPanel {
    fun closeInputPanel()

    fun enableNestedScroll()

    fun hasEmotionIcon(): Boolean

    fun hideEmotionNewIcon()

    fun isEmotionHasGifTips(): Boolean

    fun setDispatchKeyEventPreImeListener(listener: OnDispatchKeyEventPreImeListener?)

    fun setEmotionHasGifTips(show: Boolean)

    fun setEmotionIcon(emotionIcon: String?)

    fun setMenuButtonOnClickListener(listener: View.OnClickListener)

    fun setMenuButtonVisible(visible: Boolean)

    fun setQuickParentVisible(visible: Boolean)

    fun setVoiceButtonVisible(visible: Boolean)

    fun switchToTextSendMode()

    fun switchToVoiceSendMode()
}
