package unnamed

/** Names the minutes items built from the recorder device's files. */
object DingerFileUtils {

    /** The uuid of a device file: the device id and the file id, which together are unique. */
    @JvmStatic
    fun buildUuid(fid: Long, deviceId: String): String = "${deviceId}_$fid"
}
