/*
 * Each path becomes an item that joins the pending list, is announced, then started. Starting asks
 * the server for an upload address; the file is then sent by HTTP PUT on a background thread, and
 * after a 2xx answer the server is told the task is done, which moves the item to the finished
 * list. Failures flag the item. All listener calls are posted to the main handler, and the lists
 * are copy-on-write so callbacks on other threads can change them while callers read them.
 */
package unnamed

import android.net.Uri
import com.alibaba.android.flash.home.upload.UploadChangeListener
import com.alibaba.android.flash.home.upload.UploadMediaItem
import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel
import com.alibaba.android.flash.idl.model.UploadFileAuthRequest
import com.alibaba.android.flash.idl.model.UploadFileAuthResponse
import com.alibaba.android.mozisdk.utils.DDCallback
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Uploads local audio and video files to the minutes (the object-storage path): the server hands
 * out an upload address for each file, the file is put there, and the server is told it is done.
 * Listeners hear of each step on the main thread.
 */
class MediaUploadService private constructor() {

    /**
     * Failed items stay here with uploadFailed set, so this list holds both running and failed
     * uploads; only a successful finish removes an entry.
     */
    private val pendingItems = CopyOnWriteArrayList<UploadMediaItem>()
    private val finishedItems = CopyOnWriteArrayList<UploadMediaItem>()
    private val listeners = CopyOnWriteArrayList<UploadChangeListener>()

    /** Files still uploading or failed. */
    fun getPendingItems(): List<UploadMediaItem> = ArrayList(pendingItems)

    /** Files uploaded in this run of the app. */
    fun getFinishedItems(): List<UploadMediaItem> = ArrayList(finishedItems)

    /**
     * Failed items are skipped, so a list holding only failed uploads answers false.
     */
    fun hasUploadingItems(): Boolean = pendingItems.any { !it.uploadFailed }

    fun addUploadListener(listener: UploadChangeListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeUploadListener(listener: UploadChangeListener) {
        listeners.remove(listener)
    }

    fun uploadUris(uris: List<Uri>) {
        uploadPaths(uris.map { UriUtils.getPath(it) })
    }

    /** Paths that are null or empty are skipped. */
    fun uploadPaths(paths: List<String?>) {
        val items = paths.filterNotNull().filter { it.isNotEmpty() }.map { UploadMediaItem.fromPath(it) }
        if (items.isEmpty()) {
            return
        }
        // Items are pending before any listener hears of them or any request starts, so a callback
        // that reads getPendingItems already finds them.
        pendingItems.addAll(items)
        MainHandler.getHandler().post { listeners.forEach { it.onAddUploadItems(ArrayList(items)) } }
        items.forEach { start(it) }
    }

    private fun start(item: UploadMediaItem) {
        val request = UploadFileAuthRequest().apply {
            fileName = File(item.path).name
            fileSize = item.size
            mediaType = item.mediaType
        }
        DentryServices.createUploadVideo2(request, object : DDCallback<UploadFileAuthResponse> {
            override fun onSuccess(auth: UploadFileAuthResponse?) {
                val url = auth?.uploadUrl
                // isNullOrEmpty also covers a null auth, so past this check auth is known to be
                // non-null when taskUuid is read.
                if (url.isNullOrEmpty()) {
                    fail(item, "no upload address")
                    return
                }
                // The network copy runs off the callback thread, on the background executor.
                BackgroundExecutor.execute { transfer(item, url, auth.taskUuid) }
            }

            override fun onFail(error: ConfError?) {
                fail(item, error?.errorMessage())
            }
        })
    }

    private fun transfer(item: UploadMediaItem, url: String, taskUuid: String?) {
        try {
            val file = File(item.path)
            val connection = URL(url).openConnection() as HttpURLConnection
            val code = try {
                connection.requestMethod = "PUT"
                connection.doOutput = true
                // Fixed-length streaming sends the file without buffering all of it in memory
                // first.
                connection.setFixedLengthStreamingMode(file.length())
                FileInputStream(file).use { input ->
                    connection.outputStream.use { output ->
                        val buffer = ByteArray(64 * 1024)
                        var sent = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            sent += read
                            // Whole percent sent: with a 1,000,000-byte file, 655,360 bytes sent
                            // gives 65; the post below fires only when this number changes, so at
                            // most 101 times.
                            val progress = if (file.length() > 0) (sent * 100 / file.length()).toInt() else 100
                            if (progress != item.progress) {
                                item.progress = progress
                                MainHandler.getHandler().post { listeners.forEach { it.onUploadMediaProgress(item, progress) } }
                            }
                        }
                    }
                }
                // The response code is read before the finally block disconnects the connection.
                connection.responseCode
            } finally {
                connection.disconnect()
            }
            // Any answer outside 200 to 299, such as 403, fails the item and skips the finish
            // call.
            if (code !in 200..299) {
                fail(item, "upload answered $code")
                return
            }
        } catch (e: java.io.IOException) {
            fail(item, e.message)
            return
        }
        DentryServices.uploadFinish2(UploadFileAuthRequest().apply { this.taskUuid = taskUuid }, object : DDCallback<MinutesCommonResponseModel> {
            override fun onSuccess(result: MinutesCommonResponseModel?) {
                pendingItems.remove(item)
                finishedItems.add(item)
                MainHandler.getHandler().post { listeners.forEach { it.onUploadMediaSuccess(item) } }
            }

            override fun onFail(error: ConfError?) {
                fail(item, error?.errorMessage())
            }
        })
    }

    private fun fail(item: UploadMediaItem, reason: String?) {
        FlashLogger.log(TAG, "upload failed: ${item.path}, $reason")
        // The item keeps its place in the pending list; only this flag changes, and
        // hasUploadingItems reads it.
        item.uploadFailed = true
        MainHandler.getHandler().post { listeners.forEach { it.onUploadMediaFailed(item) } }
    }

    companion object {
        private const val TAG = "MediaUploadService"
        private val instance = MediaUploadService()

        @JvmStatic
        fun instance(): MediaUploadService = instance
    }
}
