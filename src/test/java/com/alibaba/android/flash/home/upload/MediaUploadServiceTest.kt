/*
 * Runs MediaUploadService.uploadPaths against a registered FlashMinutesServer while a listener
 * records each add, failure, progress and success event. A null path and one audio file go in. The
 * file is listed, the server is asked for createUploadVideo, and the item ends up failed, local
 * and not uploading. tearDown removes the listener from the shared service instance and
 * unregisters MinutesFileI.
 */
package com.alibaba.android.flash.home.upload

import android.os.Looper
import com.alibaba.android.flash.idl.service.MinutesFileI
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.MediaUploadService
import unnamed.ModuleManager

@RunWith(RobolectricTestRunner::class)
class MediaUploadServiceTest {

    private val server = FlashMinutesServer().register()
    private val events = mutableListOf<String>()
    private val listener = object : UploadChangeListener {
        override fun onAddUploadItems(items: ArrayList<UploadMediaItem>) { events.add("added ${items.map { it.title }}") }
        override fun onUploadMediaFailed(item: UploadMediaItem) { events.add("failed ${item.title}") }
        override fun onUploadMediaProgress(item: UploadMediaItem, progress: Int) { events.add("progress") }
        override fun onUploadMediaSuccess(item: UploadMediaItem) { events.add("done") }
    }

    @After
    fun tearDown() {
        MediaUploadService.instance().removeUploadListener(listener)
        ModuleManager.getInstance().unregister(MinutesFileI::class.java)
    }

    @Test
    fun aFileTheServerGivesNoUploadAddressForStaysListedAsFailed() {
        val service = MediaUploadService.instance()
        service.addUploadListener(listener)

        // The null entry adds no item: only one item is listed, titled by its file name without
        // the extension, so "/sdcard/Weekly sync.m4a" gives "Weekly sync".
        service.uploadPaths(listOf(null, "/sdcard/Weekly sync.m4a"))
        shadowOf(Looper.getMainLooper()).idle()

        // No progress or done event came, only the add and then the failure.
        assertEquals(listOf("added [Weekly sync]", "failed Weekly sync"), events)
        // The last pending item converted with true gives the row the list would show: local,
        // failed and of media type "audio".
        val row = service.getPendingItems().last().convert(true)
        assertTrue(row.isLocal && row.isUploadFailed)
        assertEquals("audio", row.mediaType)
        assertFalse(service.hasUploadingItems())
        // The failure came after the service did ask the server for createUploadVideo.
        assertTrue(server.received().any { it.startsWith("createUploadVideo") })
    }
}
