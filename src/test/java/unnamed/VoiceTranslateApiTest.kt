/*
 * Drives one voice translation session through the API: pre returns a session id, frag sends
 * fragment 0 for user u1, and commit is tried with a wrong and then a right fragment count. It
 * also checks that a null pre request is refused with err_parameter.
 */
package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.translate.model.CommitRequestModel
import com.alibaba.android.dingtalkbase.translate.model.FragRequestModel
import com.alibaba.android.dingtalkbase.translate.model.PreRequestModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Voice translation through the API over the service the start registers: open, send, commit. */
@RunWith(RobolectricTestRunner::class)
class VoiceTranslateApiTest {
    /**
     * Keeps the last data or error code given to it. The assertions read it right after each call,
     * so the test relies on the API answering before the call returns.
     */
    private class Answer<T> : ApiEventListener<T> {
        var data: T? = null
        var code: String? = null
        override fun onDataReceived(data: T) { this.data = data }
        override fun onException(code: String, reason: String?) { this.code = code }
    }

    @Test
    fun sessionOpensTakesFragmentsAndCommitsOnlyWhenComplete() {
        val api = VoiceTranslateApiImpl()
        val opened = Answer<PreResult?>()
        api.pre(PreRequestModel().apply { sourceLanguage = "zh"; targetLanguage = "en" }, opened)
        val session = opened.data!!.sessionId
        assertNotNull(session)
        val sent = Answer<Void?>()
        api.frag(FragRequestModel().apply { sessionId = session; index = 0; data = byteArrayOf(1) }, "u1", sent)
        assertEquals(null, sent.code)
        val early = Answer<Void?>()
        // Claims two fragments when only index 0 was sent, and passes no user id; the expected
        // answer is code 409.
        api.commit(CommitRequestModel().apply { sessionId = session; fragCount = 2 }, null, early)
        assertEquals("409", early.code)
        val done = Answer<Void?>()
        // With the count matching the one fragment sent and the same user u1, the commit is
        // expected to give no error.
        api.commit(CommitRequestModel().apply { sessionId = session; fragCount = 1 }, "u1", done)
        assertEquals(null, done.code)
        val missing = Answer<PreResult?>()
        api.pre(null, missing)
        assertEquals("err_parameter", missing.code)
    }
}
