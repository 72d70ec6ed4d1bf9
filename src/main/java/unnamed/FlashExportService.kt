package unnamed

import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.export.IExportListener
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Exports the detail page's transcript to a text file in the app's cache and tells its listeners
 * how the export went. Only the "content" type and the "TXT" format have text held on the page;
 * any other export fails.
 */
class FlashExportService(presenter: FlashDetailPresenter, detailData: DetailData) : DetailService(presenter, detailData) {

    private val listeners = CopyOnWriteArrayList<IExportListener>()

    fun addListener(listener: IExportListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: IExportListener) {
        listeners.remove(listener)
    }

    /**
     * Paragraphs starting before fromTime (ms) are left out; withTime puts "[mm:ss] " before each
     * paragraph, withSpeaker its speaker's uid, and translated uses the translation.
     */
    fun startExport(type: String, fromTime: Int, withTime: Boolean, withSpeaker: Boolean, format: String, translated: Boolean) {
        val taskUuid = detailData.uuid
        val paragraphs = detailData.textData?.paragraphs?.values
        if (type != "content" || format != "TXT" || paragraphs.isNullOrEmpty()) {
            listeners.forEach { it.onFail(taskUuid, ConfError("export_unsupported", "nothing to export for $type/$format")) }
            return
        }
        val text = StringBuilder()
        for (paragraph in paragraphs) {
            if (paragraph.startTime < fromTime) continue
            val content = if (translated) paragraph.translateContent else paragraph.content
            if (content.isNullOrEmpty()) continue
            if (text.isNotEmpty()) text.append('\n')
            if (withTime) {
                val seconds = paragraph.startTime / 1000
                text.append(String.format("[%02d:%02d] ", seconds / 60, seconds % 60))
            }
            if (withSpeaker && paragraph.uid.isNotEmpty()) text.append(paragraph.uid).append(": ")
            text.append(content)
        }
        val dir = File(AppContextHolder.getInstance().getAppContext().cacheDir, "flash_export")
        dir.mkdirs()
        val file = File(dir, "${taskUuid}_$type.txt")
        if (!FileUtils.writeFile(file.absolutePath, text.toString(), false)) {
            listeners.forEach { it.onFail(taskUuid, ConfError("export_write_failed", file.absolutePath)) }
            return
        }
        listeners.forEach { it.onFileReady(taskUuid, file.absolutePath) }
        listeners.forEach { it.onSuccess(taskUuid) }
    }
}
