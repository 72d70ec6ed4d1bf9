/*
 * Sets up a chat page with a rich input panel whose toolbar holds only the voice-mix button, wired
 * to the helper's listener. The tests then check that a click starts recording, logs one click and
 * takes a wake lock, and that ending voice input stops recording and releases the lock. Properties
 * are initialized in order, so the wake-lock switch is on before the activity and helper are
 * built, and init attaches the panel afterwards. tearDown resets the helper and the global state
 * the tests touch.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.view.ViewGroup
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.android.dingtalkim.voice.im.IChatVoiceTranscribeContract
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.audio.AudioMagician
import com.alibaba.wukong.im.impl.IMServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

/** Voice mix input in the chat page's rich input: the toolbar's voice-mix button starts dictation, stopping ends it. */
@RunWith(RobolectricTestRunner::class)
class VoiceMixInputHelperTest {
    /**
     * Turned on first, before anything below is built; the return value is not used.
     */
    private val wakeLockOn = FeatureConfig.setSwitch("im_voice_input_wake_lock", true)
    private val chat = Robolectric.buildActivity(ChatMsgActivity::class.java,
        Intent().putExtra("conversation_id", "group:5")).setup().get()
    private val panel = RichInputPanel(chat)
    /**
     * The shared recorder that the tests read isRecording from.
     */
    private val recorder = Doraemon.getArtifact("AUDIOEX") as AudioMagician
    /**
     * The view stub answers only the conversation id; the recognize and complete callbacks do
     * nothing.
     */
    private val helper = VoiceMixInputHelper.create(chat, panel, object : IChatVoiceTranscribeContract.IChatVoiceTranscribeView {
        override fun getConversationId(): String = "group:5"

        override fun onVoiceRecognize(text: String) {}

        override fun onVoiceComplete() {}
    })

    init {
        // The panel is attached to the activity's content so that its toolbar can take clicks.
        chat.findViewById<ViewGroup>(android.R.id.content).addView(panel)
        panel.setButtonEnabled(RichEditButtonTypeEnum.VOICE_MIX, true)
        panel.setToolbar(RichEditToolbarParam().apply {
            setButtonTypes(listOf(RichEditButtonTypeEnum.VOICE_MIX))
            setVoiceMixInputListener(helper.getVoiceMixInputListener(null))
        })
    }

    @After
    fun tearDown() {
        // Stops any dictation left running, then clears the switches, the recorded clicks and the
        // server state.
        helper.reset()
        FeatureConfig.SWITCHES.clear()
        SpmTracker.getInstance().clicks.clear()
        IMServer.getInstance().clear()
    }

    @Test
    fun voiceMixButtonStartsTranscribingAndStoppingEndsIt() {
        // Recording permission is granted before the click; without it, only a permission request
        // follows.
        shadowOf(chat.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        panel.getToolbar().performButtonClick(RichEditButtonTypeEnum.VOICE_MIX)
        assertTrue(recorder.isRecording)
        // Exactly one click with the chat_rt prefix is logged, the audio input click.
        assertEquals(listOf("chat_rt_audio_input_click"), SpmTracker.getInstance().clicks.filter { it.startsWith("chat_rt") })
        assertNotNull(ShadowPowerManager.getLatestWakeLock())
        // With the switch on, recording holds a wake lock.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        panel.getToolbar().endVoiceInput()
        assertFalse(recorder.isRecording)
        // Ending voice input stops the recorder and also releases the wake lock.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun withoutRecordPermissionOnlyAsksForIt() {
        shadowOf(chat.application).denyPermissions(Manifest.permission.RECORD_AUDIO)
        panel.getToolbar().performButtonClick(RichEditButtonTypeEnum.VOICE_MIX)
        assertFalse(recorder.isRecording)
        // No recording starts and no wake lock is ever created.
        assertNull(ShadowPowerManager.getLatestWakeLock())
    }
}
