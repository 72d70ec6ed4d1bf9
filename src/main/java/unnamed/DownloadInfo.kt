package unnamed

/** One file to download: the minutes it belongs to, the format asked for and the address. */
class DownloadInfo(val id: String, val type: String, val url: String) {

    /** The file a motion avatar video went to (null while loading). */
    var path: String? = null
    var state: com.alibaba.android.user.vip365.avatar.DownloadState? = null

    /** A motion avatar video download: its file and state. */
    constructor(path: String?, state: com.alibaba.android.user.vip365.avatar.DownloadState) : this("", "", "") {
        this.path = path
        this.state = state
    }

    /** True when the other one downloads the same minutes in the same format. */
    fun isSameTask(other: DownloadInfo?): Boolean {
        return other != null && other.id == id && other.type == type
    }
}
