/*
 * Gives a stub session and client to VideoMirrorServiceImpl and records each mirror call on the
 * camera. The stored choice in shared preferences must be written before initSession, which
 * applies it. Later calls to setVideoMirror then go to the same camera.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.framework.extension.ValueExtension
import com.alibaba.android.mozisdk.mozi.client.McsCameraController
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface
import com.alibaba.android.mozisdk.utils.DDCallback
import android.content.Context
import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The camera is mirrored as the user's stored choice says when the service joins the conference. */
@RunWith(RobolectricTestRunner::class)
class VideoMirrorServiceImplTest {
    /**
     * Each setMirror call is recorded as "mirror/local".
     */
    private val calls = ArrayList<String>()
    private val camera = object : McsCameraController {
        override fun takeSnapshot(raw: Boolean, callback: DDCallback<Bitmap>?) {}
        override fun setMirror(mirror: Boolean, local: Boolean) {
            calls.add("$mirror/$local")
        }
    }
    private val client = object : McsClientInterface {
        override fun getInterpretingController() = null
        override fun getCameraController() = camera
    }
    private val session = object : IConfSession {
        override fun isMicOpen() = false
        override fun getLocalExtension() = ValueExtension()
        override fun getMcsClient() = client
    }

    @Test
    fun storedChoiceIsAppliedOnJoinAndLaterChangesFollow() {
        val context = RuntimeEnvironment.getApplication()
        // Stores false under video_mirror before the service starts; commit writes synchronously,
        // so initSession reads the value.
        context.getSharedPreferences("tele_conf_settings", Context.MODE_PRIVATE).edit().putBoolean("video_mirror", false).commit()
        val service = VideoMirrorServiceImpl()
        // Joining applies the stored false, which shows up as "false/true".
        service.initSession(context, session)
        service.setVideoMirror(true)
        // The local flag is true on both calls.
        assertEquals(listOf("false/true", "true/true"), calls)
    }
}
