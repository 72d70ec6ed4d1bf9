/*
 * Checks that VideoFeedFloatWindowManager pauses an attached VideoView when the screen turns off
 * or a conference starts, and resumes it when the user is back or the conference ends. System
 * broadcasts are sent on the application and are only delivered once the main looper is idled.
 * Local broadcasts use sendBroadcastSync, whose receivers run before the call returns, so those
 * steps need no idling. The logout broadcast leaves the manager with no player.
 */
package com.alibaba.odyssey.player

import android.content.Intent
import android.widget.VideoView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.odyssey.player.managers.VideoFeedFloatWindowManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VideoFeedFloatWindowManagerTest {

    @Test
    fun screenOffAndConferencesPauseTheFloatingVideoUntilTheyEnd() {
        val app = RuntimeEnvironment.getApplication()
        val local = LocalBroadcastManager.getInstance(app)
        val player = VideoView(app)
        val manager = VideoFeedFloatWindowManager(app)
        manager.attach(player)
        player.start()

        // Robolectric queues context broadcasts on the main looper, so the idle on the next line
        // is what delivers them.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        ShadowLooper.idleMainLooper()
        assertFalse(player.isPlaying)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        ShadowLooper.idleMainLooper()
        assertTrue(player.isPlaying)
        assertTrue(manager.shouldResume())

        // sendBroadcastSync runs the receivers immediately, so the player's state can be checked
        // straight after.
        local.sendBroadcastSync(Intent("com.alibaba.dingtalk.telebase.action.CONF_INCOMING"))
        assertFalse(player.isPlaying)
        local.sendBroadcastSync(Intent("com.alibaba.dingtalk.telebase.action.CONF_ENDING"))
        assertTrue(player.isPlaying)
        // a pause the user makes later is not undone by a repeated end of call
        player.pause()
        local.sendBroadcastSync(Intent("com.alibaba.dingtalk.telebase.action.CONF_ENDING"))
        assertFalse(player.isPlaying)

        local.sendBroadcastSync(Intent("com.workapp.user.logout"))
        // getPlayer is a static accessor that takes the manager; null means logout detached the
        // VideoView.
        assertNull(VideoFeedFloatWindowManager.getPlayer(manager))
    }
}
