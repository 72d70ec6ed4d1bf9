/*
 * Drives the minutes recorder end to end under Robolectric. Each test starts a recording through
 * the home's Record button, the plugin interface or FlashMinutesManager, builds the record page
 * from the intent MinutesHome.started hands back, then checks both the manager's session and the
 * record state the registered minutes server reports. The main looper is idled after each click so
 * posted work has run before any assertion. The manager, config and item cache are process-wide,
 * so tearDown ends any session, turns the v3 flag off and empties the cache after every test.
 */
package com.alibaba.android.flash.record

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ListView
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.dingtalk.photoui.AlbumActivity
import com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger
import com.alibaba.android.flash.home.AlbumImportJobTest
import com.alibaba.android.flash.home.MinutesHome
import com.alibaba.android.flash.home.fragment.FlashHomeFragment
import com.alibaba.android.flash.record.biz.audio.fragment.FlashAudioCommerceFragment
import com.alibaba.android.flash.record.biz.audio.fragment.FlashAudioRecordFragment
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService
import com.alibaba.android.rimet.SignIn
import com.alibaba.dingtalk.telebase.TelConfInterface
import com.laiwang.idl.server.FlashMinutesServer
import com.laiwang.idl.server.MoziConfServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.ConfCreateParams
import unnamed.FlashItemConverter
import unnamed.FlashMinutesManager
import unnamed.ModuleManager
import unnamed.ServiceLocator2
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class FlashAudioRecordFragmentTest {
    /** The minutes server the start registered; the conference is the one the started engine creates. */
    private val server get() = ModuleManager.getInstance().getService(FlashMinutesServer::class.java)

    /**
     * Throws if no session or task id exists yet, so call it only after the start has been idled
     * through; the id is what the server keys its record state by.
     */
    private fun taskId() = FlashMinutesManager.getInstance().session!!.taskId!!

    /**
     * Runs after every test. A session left running would make the next test's start meet an
     * ongoing recording and get only the please-wait toast.
     */
    @After
    fun tearDown() {
        FlashMinutesManager.getInstance().session?.terminate()
        GaeaConfigInterface.getInstance().put("conf", "flash_v3_enabled", "false")
        FlashItemConverter.saveCache(emptyList())
    }

    @Test
    fun homeRecordButtonRecordsUntilDoneEndsTheMinutesOnTheServer() {
        // Record on the single home fragment starts the recording on the server before any record
        // page exists; the page is built afterwards from the intent the home launched.
        val home = MinutesHome.open()
        (home.supportFragmentManager.fragments.single() as FlashHomeFragment).requireView()
            .findViewById<View>(ViewIds.tv_record).performClick()
        ShadowLooper.idleMainLooper()
        val taskId = taskId()
        // The server already reports "recording" right after the click, before FlashRecordActivity
        // is even created.
        assertEquals("recording", server.recordState(taskId))

        // MinutesHome.started gives the intent the home launched for FlashRecordActivity, and
        // setup() takes the page through create, start and resume.
        val activity = Robolectric.buildActivity(FlashRecordActivity::class.java, MinutesHome.started(home, FlashRecordActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        val screen = activity.supportFragmentManager.findFragmentByTag("flash_audio_record") as FlashAudioRecordFragment
        // No licence: the wall stands where the transcript would be.
        assertTrue(screen.childFragmentManager.fragments.any { it is FlashAudioCommerceFragment })

        // Done ends the task on the server, where its state turns to "normal", clears the
        // manager's session and finishes the page.
        screen.requireView().findViewById<View>(ViewIds.tv_complete).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("normal", server.recordState(taskId))
        assertNull(FlashMinutesManager.getInstance().session)
        assertTrue(activity.isFinishing)
    }
    @Test
    fun navToCurrentMinutesReopensTheRecordingOfThatMinutesOnly() {
        // The checks below depend on what each navigation launches.
        val home = MinutesHome.open()
        (home.supportFragmentManager.fragments.single() as FlashHomeFragment).requireView()
            .findViewById<View>(ViewIds.tv_record).performClick()
        ShadowLooper.idleMainLooper()
        // This call takes the page the Record click opened, so the assertThrows below sees only
        // what a navigation to another uuid starts.
        MinutesHome.started(home, FlashRecordActivity::class.java)
        val uuid = FlashMinutesManager.getInstance().session!!.taskUuid!!

        // A uuid other than the current recording's opens no record page, which started reports by
        // throwing AssertionError; the matching uuid opens the page again.
        TelConfInterface.getInstance().navToCurrentMinutes(home, mapOf("uuid" to "another"))
        assertThrows(AssertionError::class.java) { MinutesHome.started(home, FlashRecordActivity::class.java) }
        TelConfInterface.getInstance().navToCurrentMinutes(home, mapOf("uuid" to uuid))
        MinutesHome.started(home, FlashRecordActivity::class.java)
    }

    @Test
    fun pluginStartFlashRecordWhileARecordingGoesOnLeavesItGoing() {
        // Here the recording starts through the plugin interface from a signed-in home instead of
        // from the Record button.
        val home = SignIn.asUser("13900002381", "pw")
        val plugin = TelConfInterface.getInstance()
        plugin.startFlashRecord(mapOf("recordType" to "0"), home)
        ShadowLooper.idleMainLooper()
        val session = FlashMinutesManager.getInstance().session!!
        assertEquals(FlashRecordState.Running, session.recordState)

        // A second start only asks to wait: the first recording goes on, no other starts.
        plugin.startFlashRecord(mapOf("recordType" to "0"), home)
        ShadowLooper.idleMainLooper()
        assertEquals("Minutes are being recorded. Please wait until recording ends.", ShadowToast.getTextOfLatestToast())
        // assertSame checks that the manager still holds the very first session object and not a
        // new one.
        assertSame(session, FlashMinutesManager.getInstance().session)
        assertEquals(FlashRecordState.Running, session.recordState)
        assertEquals("recording", server.recordState(session.taskId!!))
    }

    @Test
    fun recordOnTheMinutesTabWhileAMeetingRunsSaysSoAndLeavesTheMeetingGoing() {
        // A conference is created and run first, so that Record meets a busy conference engine.
        val home = SignIn.asUser("13900002820", "pw")
        TelConfInterface.getInstance().createConf(home, ConfCreateParams(), null)
        ShadowLooper.idleMainLooper()
        val meeting = ConfEngine.getInstance().getCurrentConf()
        assertEquals(IConfSession.ConfState.Running, meeting.state)

        // Record starts nothing and gives the conference's busy answer: the meeting goes on, on the server too.
        finger(home, AlbumImportJobTest.minutesTab(home).requireView().findViewById(ViewIds.tv_record))
        assertEquals("A meeting is ongoing", ShadowToast.getTextOfLatestToast())
        assertThrows(AssertionError::class.java) { MinutesHome.started(home, FlashRecordActivity::class.java) }
        assertSame(meeting, ConfEngine.getInstance().getCurrentConf())
        assertEquals(IConfSession.ConfState.Running, meeting.state)
        // The conference's record is read straight from the registered conference service: its
        // status is still 0 and at least one member keeps status "1".
        val onServer = (ServiceLocator2.getService(MoziConfAppService::class.java) as MoziConfServer).confs[meeting.confId]!!
        assertEquals(0, onServer.info.status)
        assertTrue(onServer.members.any { it.status == "1" })
        // tearDown ends only the minutes session, so the test ends its own conference before the
        // next test runs.
        meeting.terminate(10004)
    }

    @Test
    fun pluginStartFlashRecordOpensItsRecordPageOnTheGivenContext() {
        val home = SignIn.asUser("13900002640", "pw")
        // No page is started by hand here: the plugin start itself must make the given context
        // launch the record page.
        TelConfInterface.getInstance().startFlashRecord(mapOf("recordType" to "0"), home)
        ShadowLooper.idleMainLooper()

        // The recording's own page opens from the given context, as the home's Record opens it.
        val activity = Robolectric.buildActivity(FlashRecordActivity::class.java, MinutesHome.started(home, FlashRecordActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("flash_audio_record") is FlashAudioRecordFragment)
        assertEquals("recording", server.recordState(taskId()))
    }

    /**
     * Starts a recording directly through FlashMinutesManager, then builds its record page from
     * what the home launched. The two idles let the start and then the page's own setup finish
     * before a test clicks anything.
     */
    private fun openRecordScreen(): FlashRecordActivity {
        val home = MinutesHome.open()
        FlashMinutesManager.getInstance().startRecord(mapOf("recordType" to "0", "from" to "test"), home)
        ShadowLooper.idleMainLooper()
        val activity = Robolectric.buildActivity(FlashRecordActivity::class.java, MinutesHome.started(home, FlashRecordActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun recordButtonPausesAndResumesTheRecordingOnTheServer() {
        val activity = openRecordScreen()
        val button = activity.findViewById<View>(ViewIds.tv_record)

        // On the record page tv_record toggles the recording. The first click pauses it on both
        // the server and the session; the second click returns the server to "recording".
        button.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("paused", server.recordState(taskId()))
        assertEquals(FlashRecordState.Paused, FlashMinutesManager.getInstance().session?.recordState)

        button.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("recording", server.recordState(taskId()))
    }

    /** The recording screen with its photo-note button (v3), the photo menu's item at position tapped while recording. */
    private fun choosePhotoSource(position: Int): FlashRecordActivity {
        // Set before openRecordScreen, so the page is built with the v3 controls, among them
        // tv_camera; tearDown switches it off again.
        GaeaConfigInterface.getInstance().put("conf", "flash_v3_enabled", "true")
        val activity = openRecordScreen()
        // The camera button opens a popup menu. Its ListView is found as the application's latest
        // popup and clicked at position; in these tests 0 leads to the album and 1 to the camera.
        activity.findViewById<View>(ViewIds.tv_camera).performClick()
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView).performItemClick(null, position, position.toLong())
        return activity
    }

    @Test
    fun aPhotoTakenWhileRecordingIsSentAsANoteOfThatRecording() {
        val activity = choosePhotoSource(1)
        // The camera is the activity the page started for a result; its intent carries the Uri it
        // must write to.
        val camera = shadowOf(activity).nextStartedActivityForResult
        // The camera writes its photo where it is told to, and answers with no data of its own.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        activity.contentResolver.openOutputStream(output)!!.use { it.write("a photo".toByteArray()) }
        // The page has to read the photo back from the Uri it chose. Finding "a photo" at the
        // note's path below shows that it does.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        ShadowLooper.idleMainLooper()

        // single() also asserts that exactly one note was created for the one photo.
        val note = server.createdNotes.single()
        assertEquals(FlashMinutesManager.getInstance().session!!.taskUuid, note.taskUuid)
        assertEquals("a photo", File(note.imagePath).readText())
    }

    @Test
    fun aPictureChosenInTheAlbumWhileRecordingIsSentAsANote() {
        val activity = choosePhotoSource(0)
        // Choosing the album makes the record page start AlbumActivity, which is built here from
        // that intent. The album in turn starts a picker, whose result carries a temp file's Uri.
        val album = Robolectric.buildActivity(AlbumActivity::class.java, MinutesHome.started(activity, AlbumActivity::class.java)).setup().get()
        val picker = shadowOf(album).nextStartedActivity
        val picture = File.createTempFile("whiteboard", ".jpg")
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        ShadowLooper.idleMainLooper()

        val note = server.createdNotes.single()
        assertEquals(FlashMinutesManager.getInstance().session!!.taskUuid, note.taskUuid)
        // The note keeps the picked file's own path, unlike the camera case, where the photo is
        // written through the output Uri.
        assertEquals(picture.path, note.imagePath)
    }
}
