/*
 * The contract a chat input uses to drive its AI pilot. The input sets an action listener,
 * prepares or starts a scene, and shows or hides the pilot. It also forwards focus, input-state,
 * AI-button, send and translate events, then reads back the translation results and the run id.
 * destroy ends its use.
 */
package com.alibaba.android.dingtalkim.chat.input.pilot

import android.content.Context
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputState
import com.alibaba.android.dingtalkim.chat.input.pilot.base.OnInputPilotActionListener
import com.alibaba.android.dingtalkim.chat.input.pilot.model.InputPilotScene
import com.alibaba.android.dingtalkim.chat.input.pilot.translate.TranslateContainerState

/** The AI helpers above a chat input (reply, polish, translate) as the input drives them. */
interface IInputPilotManager {
    fun setOnActionListener(listener: OnInputPilotActionListener?)

    /**
     * In InputPilotManager this only records the scene; startPilot opens a run with a new
     * transaction id.
     */
    fun preparePilot(scene: InputPilotScene)

    fun startPilot(scene: InputPilotScene)

    fun resetPilot()

    fun resetInputStatus()

    fun isPilotShowing(): Boolean

    fun showPilot()

    fun hidePilot()

    fun onFocusChange(view: View, hasFocus: Boolean)

    fun onRichInputStateChanged(oldState: RichInputState, newState: RichInputState)

    fun onAIButtonSelectedChanged()

    fun onSendStatusChanged(sending: Boolean)

    fun onTranslateStateChanged(isTranslating: Boolean)

    /**
     * In InputPilotManager this is null unless a translation is under way.
     */
    fun getTranslateState(): TranslateContainerState?

    fun getDesc(): String?

    fun getTargetLanguage(): String?

    fun getTranslatedText(): String?

    fun getTranslatedRichText(): String?

    fun getTransactionId(): String?

    fun closePilotPage(context: Context)

    fun destroy()
}
