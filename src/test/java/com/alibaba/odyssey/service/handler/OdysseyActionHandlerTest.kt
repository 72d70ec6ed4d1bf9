/*
 * Sends the feed's input text and voice APIs through OdysseyInterface.invokeJSApi and checks where
 * each input ends up. Plain text reaches RecommendFeedServer and is also published as a
 * "userInput" event on the "ai.nglui" channel; a link opens as the data of a new activity; a
 * question opens CommonWebViewActivity. Blank input adds nothing, and a voice session that
 * recognizes nothing shows a toast. Any error reported through the callback fails the test at
 * once.
 */
package com.alibaba.odyssey.service.handler

import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
import com.alibaba.android.rimet.LauncherActivity
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.lightapp.runtime.activity.CommonWebViewActivity
import com.alibaba.fastjson.JSONObject as FastJSONObject
import com.alibaba.wukong.Callback
import com.laiwang.idl.server.RecommendFeedServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ModuleManager

@RunWith(RobolectricTestRunner::class)
class OdysseyActionHandlerTest {

    /**
     * Success results are ignored; onException throws, so an API that reports an error fails the
     * test instead of passing silently.
     */
    private fun call(api: String, params: JSONObject) =
        OdysseyInterface.getInstance().invokeJSApi(api, params, null, object : Callback<JSONObject> {
            override fun onSuccess(result: JSONObject?) {}
            override fun onException(code: String?, reason: String?) { throw AssertionError("$code $reason") }
            override fun onProgress(data: JSONObject?, progress: Int) {}
        })

    @Test
    fun theFeedsInputGoesWhereItsRecognizedIntentAsks() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val userInputs = mutableListOf<FastJSONObject>()
        // Every payload published on "userInput" of the "ai.nglui" channel is recorded, to check
        // what the half-screen page receives.
        LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("ai.nglui")
            .subscribe("userInput", true) { _, _, _, _, payload -> userInputs.add(payload) }

        // the server finds no known intent: the input goes to the half-screen page
        call("handleInputText", JSONObject().put("inputText", "  weekly report  "))
        val server = ModuleManager.getInstance().getService(RecommendFeedServer::class.java)
        // The server records the input trimmed ("weekly report"), while the channel payload on the
        // next line keeps both outer spaces.
        assertEquals(listOf("weekly report"), server.inputs)
        assertEquals("  weekly report  ", userInputs.single().getJSONObject("content").getJSONArray("richText").getJSONObject(0).getString("text"))

        // a link in the input opens in the web page; a question opens the assistant with it
        call("handleInputText", JSONObject().put("inputText", "open https://report.example/r1"))
        // The URL is taken out of the surrounding text ("open ...") and becomes the data of the
        // activity that is started.
        assertEquals("https://report.example/r1", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        call("handleInputText", JSONObject().put("inputText", "what is new?"))
        val ask = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, ask.component!!.className)
        // The question travels form-encoded in the query string, so its spaces show up as "+" and
        // "what is new?" appears as "what+is+new".
        assertTrue(ask.dataString!!.startsWith("https://ai.chat-app.example/agent.html?") && ask.dataString!!.contains("what+is+new"))

        // blank input sends nothing
        call("handleInputText", JSONObject().put("inputText", " "))
        // Three of the four inputs reached the server (the plain text, the link and the question);
        // the blank one added nothing.
        assertEquals(3, server.inputs.size)

        // a voice session that recognizes nothing says so
        call("startVoiceTrans", JSONObject())
        call("stopVoiceTrans", JSONObject())
        // Start followed at once by stop leaves nothing recognized, so only the toast reports the
        // result.
        assertEquals("Could not recognize the voice, please try again", ShadowToast.getTextOfLatestToast())
    }
}
