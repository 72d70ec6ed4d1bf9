package com.alibaba.android.mozisdk.conf.service.aiinterpreter

import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterLanguage
import com.alibaba.android.mozisdk.utils.DDCallback

/**
 * AI interpreting of a conference: the languages offered, the channels a member listens to, and
 * their streams.
 */
interface AiInterpreterService {

    /** One interpreting channel: a language in a voice. */
    data class InterpreterChannel(val lang: String, val voiceId: String)

    /** The channels to listen to in a scene, and whether the original voice is heard too. */
    data class SubscribeRequest(
        val scene: String,
        val channels: List<InterpreterChannel>,
        val listenOrigin: Boolean
    )

    class InterpreterState {
        var listenOrigin: Boolean = true
        var channels: List<InterpreterChannel> = emptyList()

        override fun toString(): String = "InterpreterState(listenOrigin=$listenOrigin, channels=$channels)"
    }

    interface InterpreterObserver {
        fun onInterpreterStateChange(oldState: InterpreterState, newState: InterpreterState)
    }

    fun addInterpreterObserver(observer: InterpreterObserver)

    fun removeInterpreterObserver(observer: InterpreterObserver)

    fun getInterpreterState(): InterpreterState

    fun getSupportedLanguages(sceneType: String, callback: DDCallback<List<AiInterpreterLanguage>>?)

    fun subscribeInterpreting(request: SubscribeRequest, callback: DDCallback<Any>?)

    fun unsubscribeInterpreting()

    fun muteInterpretingStream(mute: Boolean)

    fun muteSingleInterpretingStream(channel: InterpreterChannel, mute: Boolean)
}
