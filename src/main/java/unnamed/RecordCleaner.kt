package unnamed

import java.io.File

/** Removes the local audio files that finished recordings left behind. */
object RecordCleaner {
    @JvmStatic
    fun clean() {
        val dir = File(ResourceUtils.getContext().cacheDir, "flash_record")
        dir.listFiles()?.forEach { it.delete() }
    }
}
