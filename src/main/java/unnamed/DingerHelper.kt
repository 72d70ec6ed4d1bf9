package unnamed

import com.alibaba.android.flash.home.dinger.data.DingerFileData
import com.alibaba.doraemon.Doraemon

/** Opens what a recorder-device recording leads to. */
object DingerHelper {
    private const val TAG = "DingerHelper"

    /** Opens the minutes made from the recording; a recording without minutes opens nothing. */
    @JvmStatic
    fun openDinger(file: DingerFileData?) {
        val url = file?.minutesUrl
        if (url.isNullOrEmpty()) {
            FlashLogger.log(TAG, "[openDinger] no minutes for fid=${file?.fid}")
            return
        }
        FlashLogger.openUrl(Doraemon.getContext(), url)
    }
}
