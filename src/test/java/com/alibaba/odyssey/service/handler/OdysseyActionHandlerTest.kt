package com.alibaba.odyssey.service.handler

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
import com.alibaba.android.dingtalk.odyssey.base.services.INavigationService
import com.laiwang.idl.server.RecommendFeedServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.EventBus
import unnamed.HideLoadingEvent
import unnamed.ModuleManager

@RunWith(RobolectricTestRunner::class)
class OdysseyActionHandlerTest {

    @Test
    fun inputGoesToThePreIntentLinkOrToIntentRecognition() {
        val opened = mutableListOf<String>()
        OdysseyInterface.getInstance().registerService(INavigationService::class.java, object : INavigationService {
            override fun startHalfScreenPageAndSendData(pageName: String, data: Map<String, Any?>, callback: IOdysseyCallback?) {}
            override fun openLink(url: String, callback: IOdysseyCallback?) { opened.add(url) }
            override fun openLinkAndSendData(url: String, data: Map<String, Any?>, callback: IOdysseyCallback?) {}
        })
        val hidden = mutableListOf<Any>()
        EventBus.getDefault().register { if (it is HideLoadingEvent) hidden.add(it) }

        // a known pre-intent skips recognition: the link of its action opens
        OdysseyActionHandler.handleInputText("open the report", preIntent = "open_link", preAction = """{"url":"https://report.example/r1"}""")
        assertEquals(listOf("https://report.example/r1"), opened)

        // otherwise the text goes to recognition; with the service unavailable the loading state ends
        OdysseyActionHandler.handleInputText("  what is new  ")
        val server = ModuleManager.getInstance().getService(RecommendFeedServer::class.java)
        assertEquals(listOf("what is new"), server.inputs)
        assertEquals(1, hidden.size)

        // blank input only ends the loading state
        OdysseyActionHandler.handleInputText(" ")
        assertEquals(2, hidden.size)
        assertEquals(1, server.inputs.size)
    }
}
