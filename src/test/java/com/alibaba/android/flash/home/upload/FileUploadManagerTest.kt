/*
 * Calls batchUpload with one audio path in the test's default account state. The test expects the
 * callback's onFail with error code "-1991", the toast asking to join an organisation, and no
 * upload counted as running.
 */
package com.alibaba.android.flash.home.upload

import android.os.Looper
import com.alibaba.android.mozisdk.utils.DDCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ConfError
import unnamed.FileUploadManager

@RunWith(RobolectricTestRunner::class)
class FileUploadManagerTest {

    @Test
    fun importWithoutAnOrganisationFailsWithTheNoOrgTip() {
        val codes = mutableListOf<String?>()
        FileUploadManager.getInstance().batchUpload(listOf("/sdcard/a.m4a"), object : DDCallback<Void> {
            override fun onSuccess(result: Void?) { codes.add("ok") }
            override fun onFail(error: ConfError?) { codes.add(error?.errorCode()) }
        })
        // Idling the main looper lets the posted callback and toast run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one callback came, the failure, and no success.
        assertEquals(listOf<String?>("-1991"), codes)
        assertEquals("Join an organisation to upload files", ShadowToast.getTextOfLatestToast())
        assertEquals(0, FileUploadManager.getInstance().getUploadingCount())
    }
}
