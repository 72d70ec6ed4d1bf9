/*
 * Checks AiInterpreterManager against a hand-built conference session whose interpreting
 * controller only logs subscribe and unsubscribe calls into streams. After initSession and an
 * observer are set up, the supported-language list is empty, so a subscription to "en" is turned
 * down before any stream is touched. Unsubscribing still reaches the controller once and reports
 * one state change that listens to the original voice. Callbacks are gathered in Result and read
 * right after each call, so the manager has to answer synchronously.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.service.aiinterpreter.AiInterpreterService.InterpreterChannel
import com.alibaba.android.mozisdk.conf.service.aiinterpreter.AiInterpreterService.InterpreterObserver
import com.alibaba.android.mozisdk.conf.service.aiinterpreter.AiInterpreterService.InterpreterState
import com.alibaba.android.mozisdk.conf.service.aiinterpreter.AiInterpreterService.SubscribeRequest
import com.alibaba.android.mozisdk.framework.extension.ValueExtension
import com.alibaba.android.mozisdk.mozi.client.InterpretingController
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterLanguage
import com.alibaba.android.mozisdk.utils.DDCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AiInterpreterManagerTest {

    /**
     * Log shared by the fake controller and the assertions: "sub <keys> <listenOrigin>" for a
     * subscribe, "unsub" for an unsubscribe.
     */
    private val streams = ArrayList<String>()

    /**
     * Each getter builds a new value on every call, so getLocalExtension returns a fresh
     * ValueExtension each time; only streams is shared across calls.
     */
    private val session = object : IConfSession {
        override fun isMicOpen() = false
        override fun getConfId() = "conf-1"
        override fun getRoomId() = "r1"
        override fun getLocalExtension() = ValueExtension()
        override fun getMcsClient() = object : McsClientInterface {
            override fun getInterpretingController() = object : InterpretingController {
                override fun subscribeInterpretingStream(channelKeys: List<String>, listenOrigin: Boolean) {
                    streams.add("sub $channelKeys $listenOrigin")
                }
                override fun unsubscribeInterpretingStream() { streams.add("unsub") }
                // Mute calls are accepted and ignored, since the test only asserts on subscribe
                // and unsubscribe.
                override fun muteInterpretingStream(mute: Boolean) {}
                override fun muteSingleInterpretingStream(channelKey: String, mute: Boolean) {}
            }
        }
    }

    /**
     * Keeps whichever of success or failure arrives; both stay null if the callback is never
     * called.
     */
    private class Result<T> : DDCallback<T> {
        var data: T? = null
        var error: ConfError? = null
        override fun onSuccess(result: T) { data = result }
        override fun onFail(e: ConfError?) { error = e }
    }

    @Test
    fun languageNotOfferedIsRefusedAndUnsubscribeKeepsOriginVoice() {
        val manager = AiInterpreterManager()
        manager.initSession(RuntimeEnvironment.getApplication(), session)
        val states = ArrayList<InterpreterState>()
        manager.addInterpreterObserver(object : InterpreterObserver {
            override fun onInterpreterStateChange(oldState: InterpreterState, newState: InterpreterState) {
                states.add(newState)
            }
        })

        val languages = Result<List<AiInterpreterLanguage>>()
        manager.getSupportedLanguages("conf", languages)
        // data!! fails if onSuccess was not called before this line.
        assertTrue(languages.data!!.isEmpty())

        val subscribe = Result<Any>()
        // Asks for channel "en" on "v1" with listenOrigin false.
        manager.subscribeInterpreting(SubscribeRequest("conf", listOf(InterpreterChannel("en", "v1")), false), subscribe)
        assertEquals("language not supported en", subscribe.error!!.reason)
        // The refusal comes before the controller, so nothing is logged.
        assertTrue(streams.isEmpty())

        manager.unsubscribeInterpreting()
        assertEquals(listOf("unsub"), streams)
        // single() also checks that exactly one state change was reported; its listenOrigin is
        // true although the refused request asked for false.
        assertTrue(states.single().listenOrigin)
    }
}
