/*
 * Receives the callbacks of one TXT export started by FlashShareMoreFragment.exportToTxt and turns
 * a finished file into a clipboard copy. onFileReady reads the file as UTF-8 and passes the text
 * to the fragment's copyTextToClipboard. Each of onSuccess, onFileReady and onFail unregisters
 * this listener from the service first, while progress events are ignored.
 */
package com.alibaba.android.flash.biz.share.more

import com.alibaba.android.flash.detail.export.IExportListener
import unnamed.ActivityUtils
import unnamed.ConfError
import unnamed.FileUtils
import unnamed.FlashExportService
import unnamed.FlashLogger
import unnamed.StringIds
import unnamed.TextEncodings

internal class ShareExportListener(
    private val exportService: FlashExportService,
    private val fragment: FlashShareMoreFragment
) : IExportListener {

    /**
     * Only logs; the copy happens in onFileReady, which receives the file path.
     */
    override fun onSuccess(taskUuid: String) {
        FlashLogger.info(TAG, "export onSuccess.")
        exportService.removeListener(this)
    }

    override fun onFileReady(taskUuid: String, filePath: String) {
        exportService.removeListener(this)
        // The read result is turned into a string and then checked for emptiness by
        // copyTextToClipboard.
        val text = FileUtils.readFile(filePath, TextEncodings.UTF_8.name()).toString()
        fragment.copyTextToClipboard(text)
    }

    override fun onFail(taskUuid: String, failure: ConfError) {
        exportService.removeListener(this)
        // The service's own error message is shown when there is one; otherwise the empty-copy
        // toast is used.
        if (!failure.errorMessage().isNullOrEmpty()) {
            ActivityUtils.showToast(failure.errorMessage())
        } else {
            ActivityUtils.showToast(StringIds.dt_flash_share_more_copy_empty)
        }
    }

    override fun onProgress(taskUuid: String, progress: Int) {
        // do nothing
    }

    private companion object {
        private const val TAG = "FlashShareMoreFragment"
    }
}
