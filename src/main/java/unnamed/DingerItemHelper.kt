package unnamed

import com.alibaba.android.flash.home.dinger.data.DingerFileData

/** Builds the home-list identity and picture of a recording kept on the recorder device. */
object DingerItemHelper {

    /** One id per file of one device: the device id and the file id. */
    @JvmStatic
    fun buildItemId(fid: Long, deviceId: Long): String = "dinger_${deviceId}_$fid"

    /** A device recording has no picture of its own; the row shows its default cover. */
    @JvmStatic
    fun buildThumbUrl(file: DingerFileData): String = ""
}
