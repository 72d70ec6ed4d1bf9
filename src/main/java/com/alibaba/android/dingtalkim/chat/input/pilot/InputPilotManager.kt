package com.alibaba.android.dingtalkim.chat.input.pilot

import android.app.Activity
import android.content.Context
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputState
import com.alibaba.android.dingtalkim.chat.input.pilot.base.OnInputPilotActionListener
import com.alibaba.android.dingtalkim.chat.input.pilot.model.InputPilotScene
import com.alibaba.android.dingtalkim.chat.input.pilot.translate.TranslateContainerState
import java.util.UUID

/**
 * Keeps the state of the pilot of one chat input: the scene it was prepared or started for, whether
 * it shows, the run (transaction) it is in and the translation of the typed text.
 */
class InputPilotManager(private val host: IInputPilotHost, private val panel: RichInputPanel) : IInputPilotManager {
    private var listener: OnInputPilotActionListener? = null
    private var scene: InputPilotScene? = null
    private var showing = false
    private var transactionId: String? = null
    private var translateState: TranslateContainerState? = null
    private var targetLanguage: String? = null
    private var translatedText: String? = null
    private var translatedRichText: String? = null

    override fun setOnActionListener(listener: OnInputPilotActionListener?) {
        this.listener = listener
    }

    override fun preparePilot(scene: InputPilotScene) {
        this.scene = scene
    }

    /** A new run: a fresh transaction id, and the pilot shows. */
    override fun startPilot(scene: InputPilotScene) {
        this.scene = scene
        transactionId = UUID.randomUUID().toString()
        showing = true
        listener?.onStartPilot()
    }

    override fun resetPilot() {
        showing = false
        transactionId = null
        resetInputStatus()
    }

    override fun resetInputStatus() {
        translateState = null
        translatedText = null
        translatedRichText = null
    }

    override fun isPilotShowing(): Boolean = showing

    /** Shows again only a pilot that has a run. */
    override fun showPilot() {
        showing = transactionId != null
    }

    override fun hidePilot() {
        showing = false
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus && !host.isInputActive()) {
            hidePilot()
        }
    }

    override fun onRichInputStateChanged(oldState: RichInputState, newState: RichInputState) {
        if (!RichInputState.isActive(newState)) {
            hidePilot()
        }
    }

    /** Selecting the AI button starts the prepared scene on an open input; deselecting ends the run. */
    override fun onAIButtonSelectedChanged() {
        if (host.isAIButtonSelected() && host.isInputActive()) {
            startPilot(scene ?: InputPilotScene.MSG_REPLY)
        } else {
            resetPilot()
        }
    }

    /** A message on its way ends the run. */
    override fun onSendStatusChanged(sending: Boolean) {
        if (sending) {
            resetPilot()
        }
    }

    override fun onTranslateStateChanged(isTranslating: Boolean) {
        translateState = if (isTranslating) TranslateContainerState.TRANSLATING else null
    }

    override fun getTranslateState(): TranslateContainerState? = translateState

    override fun getDesc(): String? = translatedText

    override fun getTargetLanguage(): String? = targetLanguage

    override fun getTranslatedText(): String? = translatedText

    override fun getTranslatedRichText(): String? = translatedRichText

    override fun getTransactionId(): String? = transactionId

    override fun closePilotPage(context: Context) {
        (context as? Activity)?.finish()
    }

    override fun destroy() {
        resetPilot()
        listener = null
    }
}
