package unnamed

import com.alibaba.android.flash.commerce.FlashDetailCommerceListener
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.FlashDetailContract
import com.alibaba.android.flash.idl.model.MinutesDetailRequestV2
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel
import com.alibaba.android.mozisdk.utils.DDCallback

/**
 * The paywall of the detail page: each tab the user has not paid for carries a commerce wall, as the
 * minutes server sends it with the detail. A refresh asks the server again and tells the tabs and
 * the page when a wall comes or goes.
 */
class CommerceService(presenter: FlashDetailPresenter, detailData: DetailData) : DetailService(presenter, detailData) {

    private val listeners = mutableListOf<FlashDetailCommerceListener>()
    private val views = mutableListOf<FlashDetailContract.View>()

    fun addCommerceListener(listener: FlashDetailCommerceListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeCommerceListener(listener: FlashDetailCommerceListener) {
        listeners.remove(listener)
    }

    fun registerListener(view: FlashDetailContract.View) {
        if (!views.contains(view)) views.add(view)
    }

    fun unregisterListener(view: FlashDetailContract.View) {
        views.remove(view)
    }

    /** The wall in front of the tab, null when the tab is open to the user. */
    fun getCommerceWall(tabId: String?): CommerceWallModel? {
        return detailData.tabs.firstOrNull { it.tabId == tabId }?.commerceData
    }

    fun refreshCommerceData(commerceResultModel: CommerceResultModel?) {
        val request = MinutesDetailRequestV2()
        request.uuid = detailData.uuid
        request.enableMinutesDetailTab = java.lang.Boolean.TRUE
        DentryServices.minutesDetailV22(request, object : DDCallback<MinutesTaskDetailModelV2> {
            override fun onSuccess(result: MinutesTaskDetailModelV2?) {
                var changed = false
                result?.tabList?.tabInfoList?.forEach { info ->
                    val tab = detailData.tabs.firstOrNull { it.tabId == info.tabId } ?: return@forEach
                    if (tab.commerceData != info.commerceWallModel) {
                        tab.commerceData = info.commerceWallModel
                        changed = true
                    }
                }
                if (changed) {
                    listeners.toList().forEach { it.onTabCommerceDataChanged() }
                    views.toList().forEach { it.refreshCommerce() }
                }
            }

            override fun onFail(error: ConfError?) {
                FlashLogger.info(TAG, "refreshCommerceData fail: $error")
            }
        })
    }

    override fun release() {
        listeners.clear()
        views.clear()
    }

    companion object {
        private const val TAG = "CommerceService"
    }
}
