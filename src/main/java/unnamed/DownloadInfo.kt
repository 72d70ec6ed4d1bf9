package unnamed

/** One file to download: the minutes it belongs to, the format asked for and the address. */
class DownloadInfo(val id: String, val type: String, val url: String) {

    /** True when the other one downloads the same minutes in the same format. */
    fun isSameTask(other: DownloadInfo?): Boolean {
        return other != null && other.id == id && other.type == type
    }
}
