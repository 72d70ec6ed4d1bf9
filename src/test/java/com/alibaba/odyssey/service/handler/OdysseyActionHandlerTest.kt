package com.alibaba.odyssey.service.handler

import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
import com.alibaba.android.rimet.LauncherActivity
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.fastjson.JSONObject as FastJSONObject
import com.alibaba.wukong.Callback
import com.laiwang.idl.server.RecommendFeedServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.ModuleManager

@RunWith(RobolectricTestRunner::class)
class OdysseyActionHandlerTest {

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
        LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("ai.nglui")
            .subscribe("userInput", true) { _, _, _, _, payload -> userInputs.add(payload) }

        // the server finds no known intent: the input goes to the half-screen page
        call("handleInputText", JSONObject().put("inputText", "  weekly report  "))
        val server = ModuleManager.getInstance().getService(RecommendFeedServer::class.java)
        assertEquals(listOf("weekly report"), server.inputs)
        assertEquals("  weekly report  ", userInputs.single().getJSONObject("content").getJSONArray("richText").getJSONObject(0).getString("text"))

        // blank input sends nothing
        call("handleInputText", JSONObject().put("inputText", " "))
        assertEquals(1, server.inputs.size)

        // a voice session that recognizes nothing says so
        call("startVoiceTrans", JSONObject())
        call("stopVoiceTrans", JSONObject())
        assertEquals("Could not recognize the voice, please try again", ShadowToast.getTextOfLatestToast())
    }
}
