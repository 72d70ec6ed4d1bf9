/*
 * Manages AI interpretation for a conference session: it caches per-scene language lists fetched
 * by RPC, validates and sends channel subscriptions, drives the session's interpreting stream
 * controller, and reports each state change to registered observers. getSupportedLanguages must
 * have filled the cache for a request's scene before subscribeInterpreting, because validation
 * reads only that cache. activeRequest holds the latest accepted subscription, and the async
 * callbacks compare against it so a stale reply cannot overwrite newer state.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.service.ServiceEngineRestrict
import com.alibaba.android.mozisdk.conf.service.aiinterpreter.AiInterpreterService
import com.alibaba.android.mozisdk.conf.service.aiinterpreter.AiInterpreterService.InterpreterChannel
import com.alibaba.android.mozisdk.conf.service.aiinterpreter.AiInterpreterService.InterpreterObserver
import com.alibaba.android.mozisdk.conf.service.aiinterpreter.AiInterpreterService.InterpreterState
import com.alibaba.android.mozisdk.conf.service.aiinterpreter.AiInterpreterService.SubscribeRequest
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterLanguage
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziGetAiInterpreterConfigRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziGetAiInterpreterConfigResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziSubscribeAiInterpreterChannelRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziSubscribeAiInterpreterChannelResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.SubLanguageInfo
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAiInterpreterAppI
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.DDLog

@ServiceEngineRestrict(ServiceEngineRestrict.Scope.ALL)
@ServiceLoadRestrict(ServiceLoadRestrict.LoadScope.RUNNING)
class AiInterpreterManager: BaseConfService(), AiInterpreterService {

    /**
     * Registered observers, kept free of duplicates by addInterpreterObserver and notified in
     * registration order.
     */
    private val observers = mutableListOf<InterpreterObserver>()
    /**
     * Latest subscription sent or applied; set before the RPC returns, and cleared on unsubscribe
     * or on failure of that same request, so callbacks can tell they were superseded.
     */
    private var activeRequest: SubscribeRequest? = null
    private var interpreterState = InterpreterState()
    /**
     * Language lists cached per scene after a successful config fetch; failures are not stored, so
     * the next call retries the RPC.
     */
    private var supportedLanguagesByScene = mutableMapOf<String, List<AiInterpreterLanguage>>()

    override fun addInterpreterObserver(observer: InterpreterObserver) {
        if (observer !in observers) {
            observers.add(observer)
        }
    }

    override fun removeInterpreterObserver(observer: InterpreterObserver) {
        observers.remove(observer)
    }

    override fun getInterpreterState(): InterpreterState {
        return interpreterState
    }

    /**
     * The new state is stored before notifying, so an observer calling getInterpreterState inside
     * onInterpreterStateChange already sees newState.
     */
    private fun updateInterpreterState(newState: InterpreterState) {
        DDLog.e(TAG, "updateInterpreterState from ${interpreterState} to ${newState}")
        val oldState = interpreterState
        interpreterState = newState
        for (observer in observers) {
            observer.onInterpreterStateChange(oldState, newState)
        }
    }

    override fun getSupportedLanguages(sceneType: String, callback: DDCallback<List<AiInterpreterLanguage>>?) {
        // A cached list answers at once with no RPC; otherwise the config is fetched for this
        // scene and conference.
        val scene = supportedLanguagesByScene[sceneType]
        if (scene != null) {
            CallbackDispatcher.notifySuccess(callback, scene)
            return
        } else {
            val req = MoziGetAiInterpreterConfigRequestModel()
            req.requestId = RpcHelper.generateRequestIdV3()
            req.conferenceId = confSession?.confId
            req.scene = sceneType
            ServiceLocator2.getService(MoziConfAiInterpreterAppI::class.java).getAiInterpreterConfig(req, object: LoadCallback<MoziGetAiInterpreterConfigResultModel>() {
                override fun onLoadSuccess(result: MoziGetAiInterpreterConfigResultModel) {
                    DDLog.e(TAG, "getAiInterpreterConfig success ${result.supportedLanguages}")
                    // Caching first lets subscribeInterpreting validate against this scene as soon
                    // as this callback has run.
                    supportedLanguagesByScene[sceneType] = result.supportedLanguages
                    CallbackDispatcher.notifySuccess(callback, result.supportedLanguages)
                }

                override fun onException(code: String?, msg: String?, ex: Throwable?) {
                    DDLog.e(TAG, "getAiInterpreterConfig failed ${code}, ${msg}")
                    CallbackDispatcher.notifyFailure(callback, ApiErrorFactory.create(code, msg).withDescription(msg))
                }
            })
        }
    }

    override fun subscribeInterpreting(request: SubscribeRequest, callback: DDCallback<Any>?) {
        DDLog.e(TAG, "subscribe ${request}")
        // A request equal to the active one (by ==) succeeds immediately without any RPC or stream
        // change.
        if (activeRequest == request) {
            DDLog.e(TAG, "subscribe duplicated")
            CallbackDispatcher.notifySuccess(callback, null)
            return
        }
        // If this scene was never fetched, languageList is null and every channel fails as
        // unsupported; a request with no channels skips the loop entirely.
        val languageList = supportedLanguagesByScene[request.scene]
        for (info in request.channels) {
            val langInfo = languageList?.firstOrNull { it.lang == info.lang }
            if (langInfo == null) {
                DDLog.e(TAG, "target language not supported ${info.lang}")
                CallbackDispatcher.notifyFailure(callback, ApiErrorFactory.fromMessage("language not supported ${info.lang}"))
                return
            }
            // Each channel needs its language and, within that language, its voice id in the
            // cached list; the first mismatch fails the whole request.
            val voiceInfo = langInfo.supportVoices?.firstOrNull { it.voiceId == info.voiceId }
            if (voiceInfo == null) {
                DDLog.e(TAG, "target voice not supported ${info.voiceId}")
                CallbackDispatcher.notifyFailure(callback, ApiErrorFactory.fromMessage("voice not supported ${info.voiceId}"))
                return
            }
        }

        // Same channels as the active request, e.g. only listenOrigin toggled: the server
        // subscription is kept, so only the local stream and state are updated. With no active
        // request the left side is null and this branch is skipped.
        if (activeRequest?.channels == request.channels) {
            activeRequest = request
            val keys = request.channels.map { buildChannelKey(it.lang, it.voiceId) }
            DDLog.e(TAG, "skip subscribeAiInterpreterChannel, subscribeInterpreterStream $keys to listenOrigin ${request.listenOrigin} directly")
            confSession.mcsClient.interpretingController?.subscribeInterpretingStream(keys, request.listenOrigin)
            updateInterpreterState(InterpreterState().apply {
                listenOrigin = request.listenOrigin
                channels = request.channels
            })
            CallbackDispatcher.notifySuccess(callback, null)
            return
        }

        DDLog.e(TAG, "subscribeAiInterpreterChannel $request")
        // Set before sending so that a later subscribe or unsubscribe makes this one report
        // expired when its reply arrives.
        activeRequest = request
        val req = MoziSubscribeAiInterpreterChannelRequestModel()
        req.requestId = RpcHelper.generateRequestIdV3()
        req.conferenceId = confSession?.confId
        req.targetLanguages = request.channels.map {
            SubLanguageInfo().apply {
                lang = it.lang
                voiceId = it.voiceId
            }
        }
        req.scene = request.scene
        ServiceLocator2.getService(MoziConfAiInterpreterAppI::class.java).subscribeAiInterpreterChannel(req, object: LoadCallback<MoziSubscribeAiInterpreterChannelResultModel>() {
            override fun onLoadSuccess(result: MoziSubscribeAiInterpreterChannelResultModel) {
                DDLog.e(TAG, "subscribeAiInterpreterChannel success")
                // A newer subscribe or an unsubscribe replaced activeRequest while this RPC was in
                // flight, so the stream and state are left to that newer call.
                if (activeRequest != request) {
                    DDLog.e(TAG, "subscribe request has been expired")
                    CallbackDispatcher.notifyFailure(callback, ApiErrorFactory.fromMessage("request has been expired"))
                    return
                }

                val keys = request.channels.map { buildChannelKey(it.lang, it.voiceId) }
                DDLog.e(TAG, "subscribeInterpreterStream $keys")
                confSession.mcsClient.interpretingController?.subscribeInterpretingStream(keys, request.listenOrigin)
                updateInterpreterState(InterpreterState().apply {
                    listenOrigin = request.listenOrigin
                    channels = request.channels
                })
                CallbackDispatcher.notifySuccess(callback, null)
            }

            override fun onException(code: String?, msg: String?, ex: Throwable?) {
                DDLog.e(TAG, "subscribeAiInterpreterChannel failed ${code}, ${msg}")
                // Cleared only while still current, so a failing older request cannot wipe a newer
                // one.
                if (activeRequest == request) {
                    activeRequest = null
                }
                CallbackDispatcher.notifyFailure(callback, ApiErrorFactory.create(code, msg).withDescription(msg))
            }
        })
    }

    override fun unsubscribeInterpreting() {
        DDLog.e(TAG, "unsubscribe")
        // Clearing first makes any in-flight subscribe reply report expired.
        activeRequest = null
        // 原声频道总是保持订阅状态
        val req = MoziSubscribeAiInterpreterChannelRequestModel()
        req.requestId = RpcHelper.generateRequestIdV3()
        req.conferenceId = confSession?.confId
        // Empty target list with no scene set; the reply is only logged by
        // SubscribeOriginCallback.
        req.targetLanguages = emptyList()
        ServiceLocator2.getService(MoziConfAiInterpreterAppI::class.java).subscribeAiInterpreterChannel(req, SubscribeOriginCallback())
        // Stream and state change right away without waiting for the RPC result.
        confSession.mcsClient.interpretingController?.unsubscribeInterpretingStream()
        updateInterpreterState(InterpreterState().apply {
            channels = emptyList()
            listenOrigin = true
        })
    }

    override fun muteInterpretingStream(mute: Boolean) {
        confSession.mcsClient.interpretingController?.muteInterpretingStream(mute)
    }

    override fun muteSingleInterpretingStream(channel: InterpreterChannel, mute: Boolean) {
        confSession.mcsClient.interpretingController?.muteSingleInterpretingStream(buildChannelKey(channel.lang, channel.voiceId), mute)
    }

    /**
     * Stream-side channel key, e.g. roomId r1, lang en, voice v2 gives r1-en_v2; subscribing and
     * per-channel muting both rely on this same format.
     */
    private fun buildChannelKey(langId: String, voiceId: String): String {
        return "${confSession.roomId}-${langId}_${voiceId}"
    }

    companion object {
        private const val TAG = "AiInterpreterServiceImpl"
    }
}
