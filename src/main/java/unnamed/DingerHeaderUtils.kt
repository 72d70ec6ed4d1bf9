package unnamed

/** Checks on the recorder-device bar state the device plugin hands out. */
object DingerHeaderUtils {

    /** A header names a device and tells the bar to show (or keep) it. */
    @JvmStatic
    fun isValidHeader(header: DingerHeaderData): Boolean = header.deviceId > 0 && (header.status == "show" || header.status == "keep")
}
