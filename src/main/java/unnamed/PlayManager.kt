package unnamed

import com.alibaba.android.flash.detail.DetailData

/** Ties a detail page's data to the controller that plays its media. */
class PlayManager(private val detailData: DetailData?) {

    private var playController: PlayController? = null
    private val playDataHandler = PlayDataHandler()

    fun getPlayDataHandler(): PlayDataHandler? = playDataHandler

    fun getDetailData(): DetailData? = detailData

    fun getPlayController(): PlayController? = playController

    fun setPlayController(controller: PlayController?) {
        playController = controller
    }
}
