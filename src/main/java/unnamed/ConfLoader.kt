package unnamed

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.biz.share.FlashMinutesShareFragment
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.ShareItemDate
import com.alibaba.android.flash.detail.fragment.FlashDetailCommonContainerFragment
import com.alibaba.android.flash.widget.FlashCommonContainerFragment
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.flash.home.present.FlashItemData

/** Entry points that load conference/minutes screens: here, sharing a minutes item. */
object ConfLoader {

    /** Opens the share panel on the item's minutes; the listener hears when there is nothing to show it in. */
    @JvmStatic
    fun share(activity: Activity, itemData: FlashItemData, listener: ApiEventListener<*>?) {
        if (activity !is FragmentActivity) {
            listener?.onException("-1", "no activity to share from")
            return
        }
        FlashCommonContainerFragment.show(activity.supportFragmentManager, FlashMinutesShareFragment::class.java,
            Bundle().apply { putSerializable("flash_item_data", itemData) })
    }

    /** Opens the share panel (with its more-share sheet) on the detail page's minutes. */
    @JvmStatic
    fun showShareDialog(fragmentManager: FragmentManager, data: DetailData, listener: ApiEventListener<*>?) {
        // The panel's more-share sheet reaches the detail page three fragments up: sheet, panel, container.
        FlashDetailCommonContainerFragment.show(fragmentManager, FlashMinutesShareFragment::class.java, Bundle().apply {
            putSerializable("flash_item_data", data.itemData)
            putSerializable("flash_detail_data", ShareItemDate(data.itemData, data.playData, data.roleSubResourceIds, data.selectLan, data.tabs))
        }, "FlashMinutesShareFragment")
    }

    // teleconf plugin
    /** The conference's details by its id, told to the listener (the error's code and message on failure). */
    @JvmStatic
    fun loadConfInfo(activity: Activity?, confId: String?, listener: ApiEventListener<Any>?) {
        MoziConfMgr.getConfInfoDetail(confId, false, object : com.alibaba.android.mozisdk.utils.DDCallback<com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl> {
            override fun onSuccess(result: com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl?) {
                listener?.onDataReceived(result)
            }

            override fun onFail(error: ConfError?) {
                listener?.onException(error?.getCode(), error?.getMessage())
            }
        })
    }
}
