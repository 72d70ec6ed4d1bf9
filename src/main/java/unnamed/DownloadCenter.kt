/*
 * Keeps one process-wide downloader. startDownload queues a task on a single worker thread, which
 * streams the URL into a file named id.type under downloadDir. It reports progress, success or
 * failure to a snapshot of the registered listeners, and listeners are called on that worker
 * thread.
 */
package unnamed

import android.os.Environment
import com.alibaba.android.flash.utils.DownloadListener
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/**
 * Downloads minutes files into the app's download folder, one at a time on a worker thread, and
 * tells every listener how each download goes.
 */
class DownloadCenter private constructor() {

    private val listeners = mutableListOf<DownloadListener>()
    /**
     * A single thread runs downloads strictly in the order they were started, one at a time.
     */
    private val worker = Executors.newSingleThreadExecutor()

    fun addListener(listener: DownloadListener) {
        synchronized(listeners) {
            if (!listeners.contains(listener)) listeners.add(listener)
        }
    }

    fun removeListener(listener: DownloadListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    private fun each(action: (DownloadListener) -> Unit) {
        // Callbacks run on a copy, so a listener may add or remove listeners while it is being
        // called.
        val copy = synchronized(listeners) { listeners.toList() }
        copy.forEach(action)
    }

    fun startDownload(info: DownloadInfo) {
        worker.execute {
            val dir = downloadDir()
            if (dir.isNullOrEmpty()) {
                each { it.onFail(info, ERROR_NO_DIR) }
                return@execute
            }
            // The same id and type give the same file, so a repeat download overwrites the earlier
            // one.
            val target = File(dir, "${info.id}.${info.type}")
            try {
                val connection = URL(info.url).openConnection()
                // This is -1 when the server gives no length, and then no progress is reported.
                val total = connection.contentLengthLong
                connection.getInputStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(8 * 1024)
                        var done = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            if (total > 0) {
                                // Integer percent: 4096 of 10000 bytes gives 40. It is sent after
                                // every buffer, so a value can repeat.
                                val progress = (done * 100 / total).toInt()
                                each { it.onProgress(info, progress) }
                            }
                        }
                    }
                }
                each { it.onSuccess(info, target.absolutePath) }
            } catch (e: Exception) {
                FlashLogger.log(TAG, "download fail, ${info.url}: $e")
                // A partly written file is removed before the listeners hear ERROR_IO.
                target.delete()
                each { it.onFail(info, ERROR_IO) }
            }
        }
    }

    companion object {
        private const val TAG = "DownloadCenter"
        const val ERROR_NO_DIR = 1
        const val ERROR_IO = 2
        private val INSTANCE = DownloadCenter()

        @JvmStatic
        fun getInstance(): DownloadCenter = INSTANCE

        /** The folder downloads go to; null when the app has none. */
        @JvmStatic
        fun downloadDir(): String? {
            val context = AppContextHolder.getInstance().getContext() ?: return null
            // Without external storage, the folder falls back to Download under the app's internal
            // files directory.
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, Environment.DIRECTORY_DOWNLOADS)
            if (!dir.exists() && !dir.mkdirs()) return null
            return dir.absolutePath
        }
    }
}
