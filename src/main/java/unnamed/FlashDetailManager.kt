package unnamed

import com.alibaba.android.flash.detail.DetailData

/** Keeps the minutes detail last loaded and the one player the detail pages share. */
class FlashDetailManager private constructor() {

    val mediaPlayer = FlashMediaPlayer()

    var detailData: DetailData? = null

    fun saveDetailData(data: DetailData) {
        detailData = data
    }

    companion object {
        private val INSTANCE = FlashDetailManager()

        @JvmStatic
        fun getInstance(): FlashDetailManager = INSTANCE
    }
}
