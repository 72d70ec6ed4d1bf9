package unnamed

/** Checks on the recorder-device bar state the device plugin hands out. */
object DingerHeaderUtils {

    /** A header names a device and a bar status. */
    @JvmStatic
    fun isValidHeader(header: DingerHeaderData): Boolean = header.deviceId > 0 && !header.status.isNullOrEmpty()
}
